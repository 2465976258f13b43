import com.melvinor.mascotcapsule.AffineTrans;
import com.melvinor.mascotcapsule.Vector3D;

//-----------------
// キャラ管理処理
//-----------------
public final class BioCtrl implements J_DeviceConstants2,
        BioCtrlConstants,
        BioDataConstants,
        BioSystemConstants {

    // 他キャラクタとの当たり計算用
    public Vector3D m_3D_CalVec = new Vector3D(0, 0, 0);
    public Vector3D m_Atari_Vec3 = new Vector3D(0, 0, 0);

    //キャラクタ毎の管理情報(共有部分)
    public boolean[] m_Ch_IsFlg;						//	使用フラグ
    public boolean[] m_Ch_DrawFlg;				//	描画フラグ
    public int[] m_Ch_DataNo;						//	キャラクタデータの番号
    public int[] m_Ch_Type;						//	TYPE
    public int[] m_Ch_Hp;							//	HP( 量 )
    public int[] m_Ch_FootHp;						//	大型敵の足破壊用管理
    public int[] m_Ch_Trg;						//	操作用トリガー
    public boolean[] m_Ch_HpKaifuku;				//  体力回復処理を使用したかのフラグ

    public Vector3D[] m_Ch_Pos;						//	位置情報

    //キャラクタ毎の配置情報(共有部分)
    public byte[] m_Ch_Num;						//	個体数
    public int[] m_Ch_DefRoom;					//	部屋番号
    public Vector3D[] m_Ch_DefPos;					//	配置位置
    public int[] m_Ch_DefRot;						//	配置回転角

    //キャラクタ毎の管理情報(排他的部分)
    public int[] m_Rw_CharId;						//	キャラクタ番号
    private int[] m_Rw_ActTask;					//	動作タスク
    private int[] m_Rw_ChTask;					//	キャラクタ制御用タスク
    public int[] m_Rw_ActNo;						//	動作データ番号
    public int[] m_Rw_ActFrame;					//	動作フレーム
    public boolean[] m_Rw_IsFlg;					//	使用フラグ
    public boolean[] m_Rw_ActEndFlg;				//	動作終了フラグ

    public byte[] m_Rw_State;						//	行動状態
    public byte[] m_Rw_DmgEnemy;					//	ダメージ処理時の相手
    public byte[] m_Rw_DmgState;					//	ダメージの種類

    public int[] m_Rw_ActCancelP;					//	移動キャンセルさせるダメージ量
    public AffineTrans[] m_Rw_Trans;				//	トランス行列
    private int[] m_Rw_Count;						//	キャラクタ制御用カウンタ

    //各種管理情報
    public int m_Mi_ClearNo;						//	クリアステージ達成数
    public boolean m_Mi_CanMoveFlg;
    public boolean m_Mi_DmgWaitFlg;				//  ダメージを受けた後のフリーズフレーム処理フラグ

    //プレイヤー関連の管理情報
    public byte[] m_Sta_Item;
    public int m_RandP;
    public int m_PlDataNo;                          //	構えている武器の種類
    public int m_PlMutekiTime;                      //	プレイヤーの無敵時間
    public int m_PlFuriCount;                       //  ふりほどきカウンタ
    public int m_b_PlPosX, m_b_PlPosZ;             //  掴まれる直前の位置を保存する用

    //その他
    public boolean m_Sit_DrawFlg;
    public int m_DrawAnimDmgColCount;        //当たり判定モデル発光する処理で使用するカウンタ


    //プレイヤーのダメージ処理
    public void Ch_PlDamage(int rw_no, int my_ch_id, int Trg, int Cont) {
        // ダメージ種類別の追加処理を行うかのフラグ
        boolean nextFlg = false;

        if (m_Rw_ChTask[rw_no] == 0) {
            m_Ch_Trg[my_ch_id] = -1;

            //モーション中は表示をしない
            m_Sit_DrawFlg = false;

            m_Rw_ActFrame[rw_no] = 0;
            m_Rw_Count[rw_no] = 0;
            m_DrawAnimDmgColCount = 0;

            //掴み系の攻撃を受けた場合
            if (m_Rw_DmgState[rw_no] == 6 || m_Rw_DmgState[rw_no] == 10) {
                //プレイヤー移動処理。
                m_b_PlPosX = m_Ch_Pos[my_ch_id].x;
                m_b_PlPosZ = m_Ch_Pos[my_ch_id].z;


                m_Ch_Pos[my_ch_id].x = m_Ch_Pos[m_Rw_CharId[m_Rw_DmgEnemy[rw_no]]].x;
                m_Ch_Pos[my_ch_id].z = m_Ch_Pos[m_Rw_CharId[m_Rw_DmgEnemy[rw_no]]].z;

                int move_p;

                if (m_Rw_DmgState[rw_no] == 6) {
                    move_p = -500;

                    if (BioData.m_PlWepList[m_PlDataNo][0] != 0) {
                        move_p = -550;
                    }

                    m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 10, 1);

                } else {
                    move_p = -360;

                    if (BioData.m_PlWepList[m_PlDataNo][0] != 0) {
                        move_p = -380;
                    }

                    m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 10, 2);
                    //動作状態を開始させる
                    m_Rw_ActFrame[rw_no] = m_Rw_ActFrame[m_Rw_DmgEnemy[rw_no]] - 5;
                }

                //プレイヤーを移動させる
                CharDmgMove(m_Rw_DmgEnemy[rw_no], rw_no, my_ch_id, move_p, false);

                //トリガーも向ける。
                Ch_TurnTrg(rw_no, m_Rw_DmgEnemy[rw_no]);

                //ふりほどきカウンタクリア
                m_PlFuriCount = 0;

                //処理を開始させる。
                m_Rw_ChTask[rw_no] = 1;

            } else {

                if (m_Ch_Hp[my_ch_id] >= 0) {				//	まだ体力がある場合は、

                    //ダメージモーション選択
                    if ((m_Rw_DmgState[rw_no] == 1)                //吹き飛ばし系は別モーションに
                            || (m_Rw_DmgState[rw_no] == 0)) {
                        m_Rw_ChTask[rw_no] = 2;
                    } else {
                        m_Rw_ChTask[rw_no] = 1;
                    }

                    m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 5, 0);
                } else {							    //	体力がない場合は、倒される

                    m_Rw_ChTask[rw_no] = 1;
                    m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 10, 0);
                }
            }

            if (m_Mi_DmgWaitFlg) {
                m_Mi_CanMoveFlg = true;
            }
        }            //  初期化処理

        switch (m_Rw_State[rw_no]) {
            case 5:
                switch (m_Rw_ChTask[rw_no]) {
                    case 1:
                        //前にズルズルしていく
                        if ((m_Rw_ActFrame[rw_no] != 4) || (m_Rw_ActFrame[rw_no] == m_Rw_Count[rw_no])) {

                        } else {
                            m_Rw_Count[rw_no] = m_Rw_ActFrame[rw_no];

                            //処理相手のベクトル計算
                            m_3D_CalVec.x = m_Rw_Trans[m_Rw_DmgEnemy[rw_no]].m02;
                            m_3D_CalVec.y = m_Rw_Trans[m_Rw_DmgEnemy[rw_no]].m12;
                            m_3D_CalVec.z = m_Rw_Trans[m_Rw_DmgEnemy[rw_no]].m22;
                            try {
                                m_3D_CalVec.unit();
                            } catch (Exception e) {
                            }

                            int move_x = ((m_3D_CalVec.x * 120) >> 12);
                            int move_z = ((m_3D_CalVec.z * 120) >> 12);

                            m_3D_CalVec.x = m_Ch_Pos[my_ch_id].x + move_x;
                            m_3D_CalVec.y = 0;
                            m_3D_CalVec.z = m_Ch_Pos[my_ch_id].z + move_z;

                            //壁判定用に処理
                            if (!MoveCheck(rw_no, my_ch_id, m_Ch_Pos[my_ch_id], m_3D_CalVec)) {
                                m_Ch_Pos[my_ch_id].x += move_x;
                                m_Ch_Pos[my_ch_id].z += move_z;
                            } else {
                                m_Ch_Pos[my_ch_id].x = m_Atari_Vec3.x;
                                m_Ch_Pos[my_ch_id].z = m_Atari_Vec3.z;
                            }

                        }


                        if (m_Rw_ActEndFlg[rw_no]) {
                            m_Rw_ChTask[rw_no] = 99;		//	終了処理へ
                        }
                        break;

                    case 2:
                        //処理相手の方向へふり向く
                        Ch_TurnTrg(rw_no, m_Rw_DmgEnemy[rw_no]);

                        m_Rw_ChTask[rw_no] = 3;
                        // そのままふりほどき処理へ

                    case 3:
                        if ((Trg & 0x10000) != 0) {
                            //ふりほどきカウンタアップ。
                            m_PlFuriCount++;

                            if (m_Sta_Item[0] == 0x10) {
                                m_PlFuriCount += 2;
                            }

                            if (m_PlFuriCount >= 5) {                    //カウンタが回りきったらふりほどく

                                m_PlMutekiTime = 10;            //	プレイヤーの無敵時間を調整

                                m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 9, 0);
                                m_Rw_Count[rw_no] = 0;
                                m_Rw_ChTask[rw_no] = 1;
                            }
                        }

                        //処理相手が倒されたか、掴み状態でなくなった場合。処理を終了させる
                        if (!(m_Ch_Hp[m_Rw_CharId[m_Rw_DmgEnemy[rw_no]]] > 0)          //体力がなくなった
                                ||
                                (m_Rw_State[m_Rw_DmgEnemy[rw_no]] != 4)
                           ) {
                            m_Rw_ChTask[rw_no] = 99;		//	終了処理へ
                        }
                        break;
                }
                break;


            case 9:
                m_PlMutekiTime = 10;                //プレイヤーの無敵時間を調整

                switch (m_Rw_ChTask[rw_no]) {
                    case 1:
                        if ((m_Rw_ActFrame[rw_no] != 4) || (m_Rw_ActFrame[rw_no] == m_Rw_Count[rw_no])) {

                        } else {
                            m_Rw_ActCancelP[m_Rw_DmgEnemy[rw_no]] = -1;         //すでにキャンセル処理をかけていたとしても、-1
                            m_Rw_Count[rw_no] = m_Rw_ActFrame[rw_no];

                            Ch_SetDamage(rw_no, m_Rw_CharId[m_Rw_DmgEnemy[rw_no]], 3);
                        }

                        if (m_Rw_ActEndFlg[rw_no]) {
                            //プレイヤー処理終了
                            m_Rw_ChTask[rw_no] = 99;       //	終了処理へ
                        }
                        break;
                }
                nextFlg = true;
                break;

            case 10:
                nextFlg = true;
                break;
        }

        if (nextFlg) {
            if (m_Rw_DmgState[rw_no] == 6) {

                switch (m_Rw_ChTask[rw_no]) {
                    case 1:
                        if (m_Rw_ActFrame[rw_no] > 10) {
                            //	プレイヤーのライフを０に
                            m_Ch_Hp[my_ch_id] = -1;
                        }

                        break;

                }

            } else if (m_Rw_DmgState[rw_no] == 10) {            //	押し倒し攻撃を受けた場合は別処理

                switch (m_Rw_ChTask[rw_no]) {
                    case 1:
                        if (m_Rw_ActFrame[rw_no] >= 12) {
                            //	プレイヤーのライフを０に

                            m_Ch_Hp[my_ch_id] = -1;

                            m_Rw_DmgState[rw_no] = 0;

                            m_PlFuriCount = 0;
                        } else {
                            if (((Trg & 0x1000) != 0) || ((Trg & 0x8000) != 0)
                                    || ((Trg & 0x2000) != 0) || ((Trg & 0x4000) != 0)) {

                                //ふりほどきカウンタアップ。
                                m_PlFuriCount++;

                            }

                            if (   // アイテム「お守り」を持っている状態でボタンを2回たたいた場合、
                                ((m_Sta_Item[0] == 0x10) && (m_PlFuriCount >= 2))
                                        ||
                                        // そうじゃない場合、ボタンを3回たたかないと助からない
                                        ((m_Sta_Item[0] != 0x10) && (m_PlFuriCount >= 3))
                                ) {                    //カウンタが回りきったら元の位置に戻して終了

                                m_Ch_Pos[my_ch_id].x = m_b_PlPosX;
                                m_Ch_Pos[my_ch_id].z = m_b_PlPosZ;

                                m_Rw_ChTask[rw_no] = 99;       //	終了処理へ
                            }
                        }
                        break;
                }
            }
        }

        if (m_Rw_ChTask[rw_no] == 99) {
            //	終了状態
            m_PlMutekiTime = 10;            //	プレイヤーの無敵時間を調整
            Ch_InitMoveParam(rw_no, my_ch_id);
        }
    }


    //敵のダメージ処理
    public void Ch_EnDamage(int rw_no, int my_ch_id) {

        if (m_Rw_ChTask[rw_no] == 0) {				//	初期化処理
            //	ここで敵個別のダメージ処理を行う

            if ((m_Ch_Type[my_ch_id] == 3)
                    && (!m_Ch_HpKaifuku[my_ch_id]) && (m_Ch_Hp[my_ch_id] > 0)
                    && (m_Ch_Hp[my_ch_id] < BioData.m_EnDataList[m_Ch_DataNo[my_ch_id]][1] / 2)) {
                m_Ch_Hp[my_ch_id] = BioData.m_EnDataList[m_Ch_DataNo[my_ch_id]][1] / 2;            //	体力回復
                m_Ch_HpKaifuku[my_ch_id] = true;


                m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 6, 0);

                //ダメージ相手の方へ向く
                Ch_TurnTrg(rw_no, m_Rw_DmgEnemy[rw_no]);
            } else if ((m_Ch_Type[my_ch_id] == 3)
                    && (m_Ch_FootHp[my_ch_id] <= 0)                                                     //	足が死んでいる
                    && (m_Mi_ClearNo == 45)) {

                m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 6, 0);

                //ダメージ相手の方へ向く
                Ch_TurnTrg(rw_no, m_Rw_DmgEnemy[rw_no]);
            } else if ((m_Ch_Type[my_ch_id] == 2) && (m_Ch_Pos[my_ch_id].y > 0)) {   //空中にいる場合
                m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 6, 0);
                Ch_TurnTrg(rw_no, m_Rw_DmgEnemy[rw_no]);
            } else if (((m_Ch_Type[my_ch_id] == 1) || (m_Ch_Type[my_ch_id] == 4) || (m_Ch_Type[my_ch_id] == 5))
                    && (m_Ch_Hp[my_ch_id] <= 0)
                    && (m_Rw_State[rw_no] != 7)
                    && (m_Rw_State[rw_no] != 17)) {
                m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 10, 0);
                Ch_TurnTrg(rw_no, m_Rw_DmgEnemy[rw_no]);
            } else {
                if (    // 弱点ダメージが入った時のみ、以下の処理
                    (m_Rw_DmgState[rw_no] == 3)
                            &&
                            // 弱点を攻撃されたが、ランダムで「ダウン」にするかどうか
                            ((m_RandP % 30) <= 10)
                    ) {
                    //ダウンモーション選択ダウンさせる
                    m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 6, 0);
                    Ch_TurnTrg(rw_no, m_Rw_DmgEnemy[rw_no]);
                } else if ((m_Sta_Item[0] == 0x10) && (m_Rw_DmgState[rw_no] == 3)) {
                    //ダウンモーション選択ダウンさせる
                    m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 6, 0);
                    Ch_TurnTrg(rw_no, m_Rw_DmgEnemy[rw_no]);
                } else {
                    //処理相手の体力が残っている場合は、
                    if (m_Ch_Hp[my_ch_id] > 0) {

                        if (m_Rw_State[rw_no] == 7) {


                        } else {
                            //ダメージモーションへ
                            m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 5, 0);
                            Ch_TurnTrg(rw_no, m_Rw_DmgEnemy[rw_no]);
                        }
                    } else {
                        //	ＨＰがなくなっていても体制を崩していない
                        if ((m_Rw_State[rw_no] != 7) &&
                                (m_Rw_State[rw_no] != 17)) {
                            //	ダウンモーションへ
                            m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 6, 0);
                            Ch_TurnTrg(rw_no, m_Rw_DmgEnemy[rw_no]);
                        } else {
                            if (m_Ch_Type[my_ch_id] == 1) {
                                m_Rw_State[rw_no] = 10;		//タイプチェンジ
                                m_Rw_ActEndFlg[rw_no] = true;
                            } else {
                                //	動作データ番号設定
                                m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 10, 0);
                            }
                        }
                    }
                }
            }
            //キャンセル用
            switch (m_Ch_Type[my_ch_id]) {
                case 1:
                    m_Rw_ActCancelP[rw_no] = 80;
                    break;
                case 2:

                    m_Rw_ActCancelP[rw_no] = 25;
                    break;
                case 3:
                    m_Rw_ActCancelP[rw_no] = 200;
                    break;
            }
            m_Rw_ActFrame[rw_no] = 0;
            m_Rw_Count[rw_no] = 0;
            m_Rw_ChTask[rw_no] = 1;
        }

        switch (m_Rw_State[rw_no]) {					//	動作別処理
            case 5:
                switch (m_Rw_ChTask[rw_no]) {
                    case 1:
                        if (m_Rw_ActEndFlg[rw_no]) {
                            //	浮いている高さを初期化する。
                            m_Ch_Pos[my_ch_id].y = 0;

                            m_Rw_ChTask[rw_no] = 99;       //	終了処理へ
                        }
                        break;
                }
                break;

            case 6:
            case 7:
                switch (m_Rw_ChTask[rw_no]) {
                    case 1:									//ダウン時の移動量計算
                        if ((m_Ch_Type[my_ch_id] == 1)
                                || (m_Ch_Type[my_ch_id] == 2)
                           ) {
                            if (m_Rw_ActFrame[rw_no] != m_Rw_Count[rw_no]) {    //同じフレーム上では処理しない
                                m_Rw_Count[rw_no] = m_Rw_ActFrame[rw_no];

                                if (m_Ch_Type[my_ch_id] == 2) {
                                    CharDmgMove(rw_no, rw_no, my_ch_id, 90, true);
                                } else {
                                    if (m_Rw_ActFrame[rw_no] < 6) {

                                        CharDmgMove(rw_no, rw_no, my_ch_id, 40, true);
                                    } else if ((m_Rw_ActFrame[rw_no] >= 13) && (m_Rw_ActFrame[rw_no] <= 15)) {
                                        CharDmgMove(rw_no, rw_no, my_ch_id, 120, true);
                                    }

                                }
                            }
                        }
                        if (m_Rw_ActEndFlg[rw_no]) {

                            //	浮いている高さを初期化する。
                            m_Ch_Pos[my_ch_id].y = 0;

                            if (m_Ch_Hp[my_ch_id] > 0) {
                                m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 7, 0);
                                m_Rw_Count[rw_no] = 0;

                                m_Rw_ChTask[rw_no] = 2;
                            } else {
                                //	ダウンモーションへ
                                m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 10, 0);

                                m_Rw_Count[rw_no] = 0;
                                m_Rw_ChTask[rw_no] = 1;
                                break;
                            }
                        } else {
                            break;
                        }
                        // 体力が残っている場合はそのまま待ちカウントへ

                    case 2:

                        m_Rw_Count[rw_no]++;
                        if (m_Rw_Count[rw_no] <= 30) {
                            break;
                        }

                        m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 6, 2);
                        m_Rw_ChTask[rw_no] = 3;
                        // そのまま終了判定へ

                    case 3:
                        if (m_Rw_ActEndFlg[rw_no]) {
                            if (m_Ch_Type[my_ch_id] == 3) {
                                //	ここでダイイング処理要求
                                m_Rw_Count[rw_no] = 0;
                                m_Rw_ChTask[rw_no] = 0;

                                m_Rw_ActTask[rw_no] = 11;        //	通常状態を飛ばして死へ
                            } else {
                                m_Rw_ChTask[rw_no] = 99;       //	終了処理へ
                            }
                        }
                        break;
                }
                break;

            case 10:				//	完全に体力がない敵
                switch (m_Rw_ChTask[rw_no]) {
                    case 1:
                        m_Rw_Count[rw_no] = 0;
                        m_Rw_ChTask[rw_no] = 2;
                        // そのまま待ちカウントへ

                    case 2:
                        if (m_Rw_ActEndFlg[rw_no]) {
                            if (m_Rw_Count[rw_no] > 30) {
                                m_Rw_ChTask[rw_no] = 3;       //	消去処理へ
                            }
                            m_Rw_Count[rw_no]++;
                        }
                        break;

                    case 3:
                        m_Ch_DrawFlg[my_ch_id] = false;
                        m_Ch_IsFlg[my_ch_id] = false;

                        m_Ch_Num[my_ch_id]--;

                        //個体数が残っていれば再配置
                        if (m_Ch_Num[my_ch_id] > 0) {
                            SetCharData(my_ch_id,
                                        m_Ch_DataNo[my_ch_id],
                                        m_Ch_DefRoom[my_ch_id],
                                        m_Ch_DefPos[my_ch_id],
                                        m_Ch_DefRot[my_ch_id],
                                        m_Ch_Num[my_ch_id]);
                        }

                        m_Rw_IsFlg[rw_no] = false;
                        break;
                }
                break;
        }

        if (m_Rw_ChTask[rw_no] == 99) {
            //	終了状態
            Ch_InitMoveParam(rw_no, my_ch_id);
        }
    }            //	敵ダメージ処理


}
