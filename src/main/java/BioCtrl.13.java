import com.melvinor.mascotcapsule.AffineTrans;
import com.melvinor.mascotcapsule.Util3D;
import com.melvinor.mascotcapsule.Vector3D;

/*============================*/
/*                            */
/* ****キャラコントロールクラス                            */
/*============================*/
public final class BioCtrl
    implements J_DeviceConstants2, BioCtrlConstants, BioDataConstants,
               BioSystemConstants {
    public AffineTrans m_3D_CalTrans2 = new AffineTrans(); // 計算用アフィン変換行列
    public Vector3D m_3D_CalVec = new Vector3D(0, 0, 0);
    public Vector3D m_Atari_Vec3 = new Vector3D(0, 0, 0);

    public boolean[] m_Ch_IsFlg; //キャラフラッグ
    public int[] m_Ch_DataNo; //キャラデータ配列番号
    public int[] m_Ch_Type; //バレットタイプ
    public int[] m_Ch_Hp; //キャラHP
    public int[] m_Ch_FootHp; //キャラ足のHP
    public int[] m_Ch_Trg; //キャラターゲット
    public boolean[] m_Ch_DmgFlg; //キャラダメージフラッグ
    public int[] m_Ch_Room; //キャラどこにいるか
    public short[] m_Ch_TrgBrakeCnt; //キャラがターゲット無視をしている時間
    public Vector3D[] m_Ch_Pos;
    public int[] m_Ch_Rot;
    public int[] m_Rw_CharId; //キャラ番号
    private int[] m_Rw_ChTask; //レコード別自立思考内容
    public boolean[] m_Rw_IsFlg; //1時フラッグ
    public boolean[] m_Rw_PlSerchFlg; //ダメージを受け探知状態フラッグ
    public byte[] m_Rw_State; //0：捜査　1：帰還　2：戦闘　　フラッグ
    public byte[] m_Rw_AtkState; //攻撃状態
    public byte[] m_Rw_DmgEnemy; //ダメージを与えてきた敵の変数
    public int[] m_Rw_AiOrder; //遂行する時の思考
    public AffineTrans[] m_Rw_Trans;
    private int[] m_Rw_AtkWaitTime;
    private int[] m_Rw_Count;
    public int[] m_Rw_YHosei;
    public int m_RandP; //ランダムパラメータ
    public int m_KabeNum; //ステージにある壁の数

    /*----------------------------*/
    /* 敵の索敵・単純なAI的行動      */
    /*----------------------------*/
    public int Ch_SearchCheck(int my_rw_no, int my_ch_id, int search_type) {
        int tr_ch_id = -1; // 目標ＩＤ不明

        //探知状態ならプレイヤーの方を向く
        if (m_Rw_PlSerchFlg[my_rw_no]) {
            Ch_TurnTrg(my_rw_no, 0);
            return 0;
        }

        if (search_type == 0 || search_type == 1 || search_type == 2) {
            for (int tr_rw_no = 0; tr_rw_no < 4; tr_rw_no++) {
                //自分と相手の個体は使えているか
                if (m_Rw_IsFlg[tr_rw_no] && m_Rw_CharId[tr_rw_no] != my_ch_id &&
                    //相手がプレイヤーか、タイプ1～3以外か
                    (m_Rw_CharId[tr_rw_no] == 0 ||
                     m_Ch_Type[m_Rw_CharId[tr_rw_no]] != 1 &&
                     m_Ch_Type[m_Rw_CharId[tr_rw_no]] != 2 &&
                     m_Ch_Type[m_Rw_CharId[tr_rw_no]] != 3) &&
                    //自分が敵なら相手も敵ではないか
                    (m_Ch_Type[m_Rw_CharId[my_rw_no]] != 4 &&
                     m_Ch_Type[m_Rw_CharId[my_rw_no]] != 5 ||
                     m_Rw_CharId[tr_rw_no] == 0 ||
                     m_Ch_Type[m_Rw_CharId[tr_rw_no]] != 4 &&
                     m_Ch_Type[m_Rw_CharId[tr_rw_no]] != 5)) {
                    int a_dis = Ch_Distance(my_ch_id, m_Rw_CharId[tr_rw_no]); //自分と相手の距離

                    int a_dot = Ch_GetTrgRot(my_rw_no, m_Ch_Pos[my_ch_id], m_Ch_Pos[m_Rw_CharId[tr_rw_no]]); //自分から見た相手の向き

                    switch (search_type) {
                    case 0: //standard
                        //正面の探知範囲内
                        if (a_dis < 1400 && a_dot > -400 && a_dot < 400) {
                            return tr_ch_id = m_Rw_CharId[tr_rw_no]; //目標に設定
                        }

                        //近距離なら目標
                        if (a_dis < 400) {
                            return tr_ch_id = m_Rw_CharId[tr_rw_no]; //目標に設定
                        }

                        if (m_Ch_DmgFlg[my_ch_id]) { //すでにダメージ受けているか
                            return 0;
                        }
                        if (tr_rw_no == 0 && m_Rw_State[0] == 2 &&
                            a_dis <= 3200) {
                            //警戒状態にする.
                            Ch_TurnTrg(my_rw_no, 0);

                            m_Rw_PlSerchFlg[my_rw_no] =
                                true;

                        }
                        break;
                    case 1: //to player
                        if (a_dis < 1400) {
                            return tr_ch_id = m_Rw_CharId[tr_rw_no]; //目標に設定
                        } else {
                            if (tr_rw_no == 0 && m_Rw_State[0] == 2 &&
                                a_dis <= 3200) {
                                return tr_ch_id = 0;

                            }
                        }
                        break;
                    case 2: //type longrange pbullet
                        if (a_dis < 1400) {
                            tr_ch_id = m_Rw_CharId[tr_rw_no]; //目標に設定
                        }

                        break;
                    default:
                        break;
                    }

                }
            } //敵自我ループ

            return tr_ch_id; //目標を返す.

        }

        switch (search_type) {
        case 3: //type special pbullet
            if (m_Ch_DmgFlg[my_ch_id]) {
                tr_ch_id = 0;
            }
            break;
        case 4: //type specialA pbullet
            for (int tr_rw_no = 0; tr_rw_no < 4; tr_rw_no++) {
                if (m_Rw_CharId[tr_rw_no] != 0) {
                    if (m_Ch_DmgFlg[m_Rw_CharId[tr_rw_no]]) {
                        tr_ch_id = 0;
                    }
                }
            }
            break;
        default:
            break;
        }

        return tr_ch_id;
    }

    /*--------------------------------------------------*/
    /* 目標が破壊されたか、同じ部屋にいるかのチェック
    /* flg:true 攻撃中止                                */
    /*--------------------------------------------------*/
    public boolean Ch_TrgBrakeCheck(int rw_no, int ch_id, int a_dis, int a_dot,
                                    int search_type) {
        //警戒状態を止める
        m_Rw_PlSerchFlg[rw_no] = false;

        //相手が死んでいるかどうかチェックする
        if (m_Ch_Trg[ch_id] < 0 ||
            true != m_Ch_IsFlg[m_Ch_Trg[ch_id]]) {
            return true;
        }

        if (search_type != 0) {
            //ターゲットをチェックし直す
            int res = Ch_SearchCheck(rw_no, ch_id,
                                     BioData.m_EnDataList[m_Ch_DataNo[ch_id]][8]);
            if (res >= 0) {
                if (m_Ch_Trg[ch_id] != res) {
                    m_Ch_Trg[ch_id] = res;
                    return false;
                }
            }
        }

        switch (search_type) {
            //部屋が違いターゲットを解除する場合
        case 1: //to player
            //同じ部屋かどうか
            if (m_Ch_Room[ch_id] != m_Ch_Room[m_Ch_Trg[ch_id]]) {
                return true;
            }
            break;
        case 2: //type longrange  遠距離
            //同じ部屋かどうか
            if (m_Ch_Room[ch_id] != m_Ch_Room[m_Ch_Trg[ch_id]]) {
                return true;
            }
            break;
        case 3: //type special pbullet
            //同じ部屋かどうか
            if (m_Ch_Room[ch_id] != m_Ch_Room[m_Ch_Trg[ch_id]]) {
                return true;
            } else {
                //自分の攻撃範囲でない場合
                if (a_dis < 1400 && a_dot > -400 && a_dot < 400) {} else {
                    m_Ch_TrgBrakeCnt[ch_id]++;

                    if (m_Ch_TrgBrakeCnt[ch_id] > 30 + m_RandP % 70) { //一定の攻撃を無視し続けた場合ターゲットを無視する
                        return true;
                    }
                }
            }
            break;
        case 4: //type special pbullet
            m_Ch_TrgBrakeCnt[ch_id]++;

            //一定の攻撃を無視し続けた場合ターゲットを無視する
            if (m_Ch_TrgBrakeCnt[ch_id] > 20 + m_RandP % 80
                ) {

                return true;
            }
            //同じ部屋かどうか
            if (m_Ch_Room[ch_id] != m_Ch_Room[m_Ch_Trg[ch_id]]) {
                return true;
            }
            break;
        default:
            break;
        }

        return false;

    }

    /*---------------------------*/
    /* ターゲット間までの距離の計算 */
    /*---------------------------*/
    public int Ch_Distance(int my_ch_id, int tr_ch_id) {
        int x = m_Ch_Pos[tr_ch_id].x - m_Ch_Pos[my_ch_id].x;
        int y = m_Ch_Pos[tr_ch_id].y - m_Ch_Pos[my_ch_id].y;
        int z = m_Ch_Pos[tr_ch_id].z - m_Ch_Pos[my_ch_id].z;

        return Util3D.sqrt(x * x + y * y + z * z);
    }

    /*---------------------------*/
    /* 自分がどういう動きを取るか  */
    /*---------------------------*/
    public boolean Ch_AiMoveProc(int rw_no, int ch_id, int my_dot, int tr_dot,
                                 int a_dis) {
        boolean check = false; //AIプログラム変更チェック


        //足が壊れていたらおきあがる
        if (m_Ch_FootHp[ch_id] <= 0) {
            if (m_Rw_AiOrder[rw_no] != 13) {
                m_Rw_AiOrder[rw_no] = 13; //起き上がる
                return true;
            } else {
                return false;
            }

        } else {
            if (m_Rw_ChTask[rw_no] != 0 && m_Rw_Count[rw_no] < 30) {
                return false;
            }

            //遠距離思考を取らせる
            if (a_dis >= 800 && m_RandP % 10 < 6 && my_dot < 600) {
                m_Rw_AiOrder[rw_no] = 2; //遠距離攻撃
                check = true;
            }

            //横方向追撃攻撃
            if (m_Ch_Type[ch_id] == 2) {
                if (Math.abs(tr_dot - my_dot) < 300 && m_RandP % 100 < 30) {
                    m_Rw_AiOrder[rw_no] = 11; //横方向追撃攻撃
                    check = true;
                }
            }

            //通常の移動思考を取らせる
            if (check) {
                ;
            } else {
                if (a_dis >= 200 &&
                    (a_dis >= 400 || m_RandP % 10 >= 7) &&
                    (a_dis < 800 || my_dot <= 3000) &&
                    (a_dis < 800 || my_dot >= -3000)
                    ) {
                    m_Rw_AiOrder[rw_no] = 1; //通常追撃
                    check = true;
                } else {
                    m_Rw_AiOrder[rw_no] = 0; //通常待ち攻撃
                    check = true;

                }

            }

            //待つ
            if (BioData.m_EnDataList[m_Ch_DataNo[ch_id]][9] == 14 ||
                BioData.m_EnDataList[m_Ch_DataNo[ch_id]][9] ==
                15 || BioData.m_EnDataList[m_Ch_DataNo[ch_id]][9] ==
                16) {
                m_Rw_AiOrder[rw_no] = 0;
                check = true;
            }

            //個別のＡＩ強制変更部分
            switch (BioData.m_EnDataList[m_Ch_DataNo[ch_id]][9]) {
            case 1: //通常追撃
                if (check && m_Rw_AiOrder[rw_no] != 0) {
                    m_Rw_AiOrder[rw_no] = 1;
                }

                break;
            case 2: //通常待ち攻撃
                if (m_RandP % 2 == 1) {
                    m_Rw_AiOrder[rw_no] = 2; //遠距離攻撃
                }

                break;
            case 3: //強制遠距離攻撃
                if (my_dot < 16) {
                    m_Rw_AiOrder[rw_no] = 2; //遠距離
                }

                break;
            case 4: //通常追撃
                if (check && m_Rw_AiOrder[rw_no] != 0) {
                    m_Rw_AiOrder[rw_no] = 2; //遠距離攻撃
                }

                break;
            case 5: //遠距離追撃
                if (a_dis >= 800 && m_RandP % 3 >= 1) {
                    m_Rw_AiOrder[rw_no] = 2; //遠距離追撃
                }

                break;
            case 6: //追撃攻撃
                if (m_RandP % 3 < 2 && Math.abs(tr_dot - my_dot) < 200) {
                    m_Rw_AiOrder[rw_no] = 11; //横方向追撃攻撃
                }

                break;
            case 7: //横方向追撃攻撃
                if (m_RandP % 3 < 2 && Math.abs(tr_dot - my_dot) < 200) {
                    m_Rw_AiOrder[rw_no] = 11; //横方向追撃攻撃

                } else if (a_dis >= 800 && m_RandP % 3 == 1) {
                    m_Rw_AiOrder[rw_no] = 2; //遠距離追撃
                }

                break;
            case 8: //待つ ＰＢ用
                m_Rw_AiOrder[rw_no] = 0;
                break;
            case 9:
            case 14:
                //自分を狙っている個体と同じ方向を向く
                for (int i = 0; i < 4; i++) {
                    if (m_Rw_CharId[i] != 0 && m_Rw_CharId[i] != ch_id &&
                        m_Rw_IsFlg[i] && m_Ch_Trg[m_Rw_CharId[i]] == ch_id) {
                        m_Ch_Rot[ch_id] = m_Ch_Rot[m_Rw_CharId[i]];
                        m_Rw_AiOrder[rw_no] = 15;
                    }
                }
                break;
            case 13: //待つ valrie等ＰＢ用
                {
                    int i; //自分を狙っている個体を周りに探す
                    for (i = 0; i < 4; i++) {
                        if (m_Rw_CharId[i] != ch_id) {
                            if (m_Rw_IsFlg[i]) {
                                if (m_Ch_Trg[m_Rw_CharId[i]] == ch_id) {
                                    m_Ch_Rot[ch_id] = m_RandP % 4096;
                                    m_Rw_AiOrder[rw_no] =
                                        15; //待ち情報を取らせる…ランダムに方向転換
                                    break;
                                }
                            }
                        }

                    }
                    if(i>=4){
                        m_Rw_AiOrder[rw_no]=16;//移動して行く
                    }
                }
                break;
            case 10:
            case 15: //横方向追撃攻撃無限ループ　ＰＢ用
                for (int i = 0; i < 4; i++) {
                    if (m_Rw_CharId[i] != ch_id) {
                        if (m_Rw_IsFlg[i]) {
                            //自分を狙ってる場合
                            if (m_Ch_Trg[m_Rw_CharId[i]] == ch_id) {
                                m_Rw_AiOrder[rw_no] = 0; //待ち情報を取る
                                break;
                            }
                        }
                    }
                }

                break;
            case 11:
            case 16: //その場待ち
                for (int i = 0; i < 4; i++) {
                    if (m_Rw_CharId[i] != ch_id && m_Rw_IsFlg[i] &&
                        m_Ch_Trg[m_Rw_CharId[i]] == ch_id) {
                        m_Ch_Rot[ch_id] = m_RandP % 4096;
                        m_Rw_AiOrder[rw_no] = 15; //待ち情報を取らせる…ランダムに方向転換
                    }
                }
                break;

            case 12: //離れてたら動き始める
                if (a_dis > 1600) {
                    m_Ch_Rot[ch_id] = m_RandP % 4096;
                    m_Rw_AiOrder[rw_no] = 14; //移動して行く
                }
                break;

            default:
                break;
            }

            return true;

        }

    }
    
    /*---------------------------*/
    /* 自分がどういう攻撃を取るか  */
    /*---------------------------*/
    public boolean Ch_AiAttackProc(int rw_no, int ch_id, int my_dot, int tr_dot,
                                   int a_dis) {
        boolean att_flg = false;

        if (m_Rw_AtkWaitTime[rw_no] > 0) {
            //攻撃可能な状態か
            m_Rw_AtkWaitTime[rw_no]--;

            return att_flg;
        }

        //タイプ別処理
        switch (m_Ch_Type[ch_id]) {
        case 1: //高速横移動中心に戦うタイプ
            //近距離なら攻撃する
            if (my_dot > -250 && my_dot < 250 && a_dis < 400) {
                m_Rw_AtkState[rw_no] = 0;
                return true;
            }

            break;
        case 2: //横遠距離種族
            //視界にはいって居れば使用する
            if (my_dot > -350 && my_dot < 350) {} else {
                break;
            }

            if (BioData.m_EnDataList[m_Ch_DataNo[ch_id]][10] == 1 && //通常攻撃かチェック
                m_RandP % 3 != 0 //
                ) {
                //視界の中で目的物との間に壁がなければ攻撃
                if (my_dot > -50 && my_dot < 50 &&
                    a_dis > 1500 && a_dis < 1900) {

                    int i;
                    for (i = 0; i < m_KabeNum; i++) {
                        //当たり判定
                        if (AtariCheck(i, m_Ch_Pos[ch_id],
                                       m_Ch_Pos[m_Ch_Trg[ch_id]], false)) {
                            break;
                        }
                    }

                    if (i >= m_KabeNum) {
                        m_Rw_AtkState[rw_no] = 3; //射線が遮られていなければ攻撃
                        return true;
                    }
                } else if (m_Ch_Trg[0] == ch_id) { //プレイヤーからのターゲットなら攻撃
                    if (m_Rw_AtkState[0] == 2) {
                        if (a_dis > 800 && a_dis < 1900) {
                            m_Rw_AtkState[rw_no] = 3;
                            return true;
                        }
                    }
                }
            }

            //近距離なら攻撃する
            if (a_dis < 600) {
                m_Rw_AtkState[rw_no] = 2;
                return true;
            }

            break;
        case 3: //格闘キャラ
            //視界にはいって居れば使用する
            if (my_dot > -200 && my_dot < 200) {} else {
                break;
            }

            if (BioData.m_EnDataList[m_Ch_DataNo[ch_id]][10] == 1 && //通常攻撃かチェック
                m_Rw_YHosei[rw_no] == 0 &&
                m_Ch_Hp[m_Ch_Trg[ch_id]] <= 60 && //相手が死に掛けチェック
                a_dis < 400 && //
                m_RandP % 3 != 0) {

                m_Rw_AtkState[rw_no] = 10;
                return true;
            }

            if (a_dis < 400 &&
                m_RandP % 2 != 0) {

                m_Rw_AtkState[rw_no] = 7;
                return true;
            }

            if (BioData.m_EnDataList[m_Ch_DataNo[ch_id]][10] == 1 && //通常攻撃かチェック
                m_RandP % 4 != 0 && //
                a_dis < 800) {
                m_Rw_AtkState[rw_no] = 9;
                return true;
            }

            if (a_dis >= 800 && a_dis < 1400 &&
                my_dot > -50 && my_dot < 50) {
                m_Rw_AtkState[rw_no] = 8;
                return true;
            }

            //近距離なら攻撃する
            if (a_dis < 690) {
                m_Rw_AtkState[rw_no] = 7;
                return true;
            }

            break;

        }

        return false;
    }

    /*---------------------------*/
    /* 歩行                      */
    /*---------------------------*/
    public void Ch_Walk(int rw_no, int my_ch_id, int move_pow) {
        int rot = 0; //回転の速さ
        int pow = move_pow;

        //足に傷を負っている場合移動できない
        {
            int foot_dmg = BioData.m_EnDataList[m_Ch_DataNo[my_ch_id]][3] -
                m_Ch_FootHp[my_ch_id];
            pow = pow < foot_dmg ? 0 : pow - foot_dmg;
        }

        //進む方向を設定
        m_3D_CalVec.x = m_Rw_Trans[rw_no].m02;
        m_3D_CalVec.y = m_Rw_Trans[rw_no].m12;
        m_3D_CalVec.z = m_Rw_Trans[rw_no].m22;
        
        try {
            m_3D_CalVec.unit();
        } catch (Exception e) {}

        //進んだ距離の設定
        int move_x = (m_3D_CalVec.x * pow) >> 12;
        int move_z = (m_3D_CalVec.z * pow) >> 12;

        m_3D_CalVec.x = m_Ch_Pos[my_ch_id].x + move_x;
        m_3D_CalVec.y = m_Ch_Pos[my_ch_id].y;
        m_3D_CalVec.z = m_Ch_Pos[my_ch_id].z + move_z;

        //移動チェック
        if (MoveCheck(rw_no, my_ch_id, m_Ch_Pos[my_ch_id], m_3D_CalVec)) {
            m_Ch_Pos[my_ch_id].x = m_Atari_Vec3.x;
            m_Ch_Pos[my_ch_id].z = m_Atari_Vec3.z;
        } else {
            m_Ch_Pos[my_ch_id].x += move_x;
            m_Ch_Pos[my_ch_id].z += move_z;
        }

    }

    /*---------------------------*/
    /* 追撃系                    */
    /*---------------------------*/
    public void Ch_Chase(int rw_no, int my_ch_id, int a_dot, int move_data) {
        int rot = 0; //回転の速さ

        //目標をみて方向転換
        if (a_dot != 0) {
            if (a_dot > 0 && a_dot > 4000) {
                rot = 100;
            } else if (a_dot > 0) {
                rot = 60;
            }

            if (a_dot < 0 && a_dot < -4000) {
                rot = -100;
            } else if (a_dot < 0) {
                rot = -60;
            }

            m_Ch_Rot[my_ch_id] += rot;

            m_3D_CalTrans2.rotationY(rot);
            m_Rw_Trans[rw_no].multiply(m_3D_CalTrans2);
        }

        //3000以上ターゲットが視界からはずれている場合移動が遅くなる
        int pow;
        if ((a_dot >= 0 && a_dot < 3000) ||
            (a_dot <= 0 && a_dot > -3000)) {
            pow = BioData.m_EnDataList[m_Ch_DataNo[my_ch_id]][move_data];
        } else {
            pow = BioData.m_EnDataList[m_Ch_DataNo[my_ch_id]][move_data] / 3;
        }

        int foot_dmg = BioData.m_EnDataList[m_Ch_DataNo[my_ch_id]][3] -
            m_Ch_FootHp[my_ch_id];

        pow = pow < foot_dmg ? 0 : pow - foot_dmg;

        //進む方向を設定
        m_3D_CalVec.x = m_Rw_Trans[rw_no].m02;
        m_3D_CalVec.y = m_Rw_Trans[rw_no].m12;
        m_3D_CalVec.z = m_Rw_Trans[rw_no].m22;
        try {
            m_3D_CalVec.unit();
        } catch (Exception e) {}

        //進んだ距離の設定
        int move_x = (m_3D_CalVec.x * pow) >> 12;
        int move_z = (m_3D_CalVec.z * pow) >> 12;

        m_3D_CalVec.x = m_Ch_Pos[my_ch_id].x + move_x;
        m_3D_CalVec.y = m_Ch_Pos[my_ch_id].y;
        m_3D_CalVec.z = m_Ch_Pos[my_ch_id].z + move_z;

        //移動チェック
        if (MoveCheck(rw_no, my_ch_id, m_Ch_Pos[my_ch_id], m_3D_CalVec)) {
            m_Ch_Pos[my_ch_id].x = m_Atari_Vec3.x;
            m_Ch_Pos[my_ch_id].z = m_Atari_Vec3.z;
        } else {
            m_Ch_Pos[my_ch_id].x += move_x;
            m_Ch_Pos[my_ch_id].z += move_z;
        }

    }

    /*---------------------------*/
    /* 目標に方向転換　          */
    /*---------------------------*/

    public void Ch_TurnTrg(int my_rw_no, int tr_rw_no) {
        int my_ch_id = m_Rw_CharId[my_rw_no];

        try {

            Vector3D MyPos = new Vector3D();
            Vector3D a_vx = new Vector3D(0, 0, 0);
            Vector3D a_vy = new Vector3D(0, 0, 0);
            Vector3D a_vz = new Vector3D(0, 0, 0);
            Vector3D m_ViwUp = new Vector3D(0, 4096, 0);

            MyPos.x = m_Ch_Pos[m_Rw_CharId[m_Rw_DmgEnemy[my_rw_no]]].x -
                m_Ch_Pos[my_ch_id].x;
            MyPos.y = m_Ch_Pos[m_Rw_CharId[m_Rw_DmgEnemy[my_rw_no]]].y -
                m_Ch_Pos[my_ch_id].y;
            MyPos.z = m_Ch_Pos[m_Rw_CharId[m_Rw_DmgEnemy[my_rw_no]]].z -
                m_Ch_Pos[my_ch_id].z;
            MyPos.unit();

            a_vz.x =
                m_Rw_Trans[my_rw_no].m02 +
                       (MyPos.x - m_Rw_Trans[my_rw_no].m02); //法線ベクトル
            a_vz.z =
                m_Rw_Trans[my_rw_no].m22 +
                       (MyPos.z - m_Rw_Trans[my_rw_no].m22);
            a_vz.unit();

            a_vx = Vector3D.outerProduct(m_ViwUp, a_vz);
            a_vx.unit();

            a_vy = Vector3D.outerProduct(a_vz, a_vx);
            a_vy.unit();

            m_Rw_Trans[my_rw_no].m00 = a_vx.x;
            m_Rw_Trans[my_rw_no].m10 = a_vx.y;
            m_Rw_Trans[my_rw_no].m20 = a_vx.z;

            m_Rw_Trans[my_rw_no].m01 = a_vy.x;
            m_Rw_Trans[my_rw_no].m11 = a_vy.y;
            m_Rw_Trans[my_rw_no].m21 = a_vy.z;

            m_Rw_Trans[my_rw_no].m02 = a_vz.x;
            m_Rw_Trans[my_rw_no].m12 = a_vz.y;
            m_Rw_Trans[my_rw_no].m22 = a_vz.z;
        } catch (Exception e) {

        }

    }

}
