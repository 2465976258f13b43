import com.melvinor.mascotcapsule.Util3D;
import com.melvinor.mascotcapsule.Vector3D;

/** BioHazard キャラクタ管理 & ミッション管理 クラス */
public final class BioCtrl implements J_DeviceConstants2,BioCtrlConstants,BioDataConstants,BioSystemConstants {

    /** 壁判定用 頂点座標 */
    public Vector3D [] m_KabeVec = new Vector3D [4];
    /** 壁判定用 法線ベクトル */
    public Vector3D [] m_KabeNorVec = new Vector3D [19];
    /** 壁判定用 ベクトル */
    public Vector3D m_Atari_Vec1 = new Vector3D(0,0,0);
    public Vector3D m_Atari_Vec2 = new Vector3D(0,0,0);
    public Vector3D m_Atari_Vec3 = new Vector3D(0,0,0);
    /** キャラクタ移動 ベクトル */
    public Vector3D m_Move_Vec = new Vector3D(0,0,0);
    
    /** ------- キャラクタ管理 変数類 ------- */
    /** キャラクタ HP */
    public int [] m_Ch_Hp;
    /** キャラクタ 座標 */
    public Vector3D [] m_Ch_Pos;
    
    /** ------- レディワーク管理 変数類 ------- */
    /** レディワーク キャラクタ ID */
    public int [] m_Rw_CharId;
    /** レディワーク 使用フラグ */
    public boolean [] m_Rw_IsFlg;
    /** レディワーク キャラ同士の接触フラグ */
    public boolean [] m_Rw_TouchEn;
    /** レディワーク 状態 */
    public byte [] m_Rw_State;
    /** レディワーク 接触した壁 ID */
    public int [] m_Rw_TouchKabe;
    /** レディワーク 2 度目に接触した壁 ID */
    public int [] m_Rw_ZuriKabe;
    /** 壁判定用 平面方程式の定数 */
    public int[] m_D = new int [19];
    
    /** ------- アイテム管理 変数類 ------- */
    /** アイテム 存在フラグ */
    public boolean [] m_Itm_IsFlg;
    /** アイテム 座標 */
    public Vector3D [] m_Itm_Pos;
    /** アイテム 属性 */
    public byte [] m_Itm_Atb;
    /** アイテム 配置部屋 No. */
    public int [] m_Itm_IsRoom;
    /** アイテム 数 */
    public byte m_Itm_Max;
    
    /** ------- ミッション管理 変数類 ------- */
    /** ミッション 制限時間 */
    public int m_Mi_Time;
    /** ミッション 評価方法 No. */
    public int m_Mi_HyoukaNo;
    /** ミッション 評価 分岐点 1 */
    public int m_Mi_HyoukaAtb1;
    /** ミッション 評価 分岐点 2 */
    public int m_Mi_HyoukaAtb2;
    /** ミッション 制限時間 加算方法 フラグ false:減算 true:加算 */
    public boolean m_Mi_TimeAddFlg;
    /** ミッション 敵キャラ 撃破数 */
    public int m_Mi_DeadEnNum_All;
    /** ミッション 入手 ノーマルアイテム数 */
    public byte m_Mi_HaveNorItemNum;
    /** スペシャルミッション 評価得点 */
    public int [] m_Mi_Score;
    /** スペシャルミッション 評価 トータル得点 */
    public int m_Mi_TotalScore;
    /** ミッション 評価ポイント */
    public int m_Mi_GradePoint;
    /** スペシャルミッション [ ゾンビ ] 撃破数 */
    public int m_Mi_DeadEnNum_Zo;
    /** スペシャルミッション [ タイラントX ] 撃破数 */
    public int m_Mi_DeadEnNum_Ha;
    /** スペシャルミッション [ タイラントT2 ] 撃破数 */
    public int m_Mi_DeadEnNum_Tu;
    /** スペシャルミッション [ 第 2 生物兵器 ] 撃破数 */
    public int m_Mi_DeadEnNum_Dai2;
    /** スペシャルミッション プレイヤー トータルダメージ */
    public int m_Mi_PlTotlaDmg;
    /** スペシャルミッション クリティカル ヒット数 */
    public int m_Mi_CriticalNum;
    /** スペシャルミッション 使用 回復アイテム 数 */
    public byte m_Mi_ItemUsedNum;
    /** スペシャルミッション 初期 回復アイテム 数 */
    public byte m_Mi_HaveStartItemNum;
    
    /** ミッション ダメージ フラグ
     * キャラクタがダメージを受けると true になる */
    public boolean m_Mi_PlDmgFlg;
    
    /** ------- スタッフ監理 変数類 ------- */
    /** スタッフ残弾数  */
    public int m_Sta_TamaNum;
    /** スタッフ 発射弾数 */
    public int m_Sta_ShotTamaNum;
    /** スタッフ 救出一般人数 */
    public byte m_Sta_HelpSiminNum;
    /** スタッフ 所持アイテムNo */
    public byte[] m_Sta_Item;
    /** スタッフ 所持武器リストNo */
    public byte[] m_Sta_Wepon;
    
    /** ------- 部屋 / 背景関連 変数類 ------- */
    /** 現在の部屋 No. */
    public int m_IsRoomNo;
    /** プレイヤー 背景移動 フラグ */
    public boolean m_PlBgMoveFlg;
    
    /** ------- 壁移動判定 変数類 ------- */
    /** 壁判定用座標 */
    public short [][] m_AtariPos;
    /** 壁判定 数 */
    public int m_KabeNum;

    /** 画面切り替え 壁判定 制御用フラグ */
    public boolean [] m_KirikaeKabeFlg;
    /** 壁判定チェック フラグ */
    public boolean [] m_IsKabeCheckFlg;
    
    /**
     * アイテム ゲットチェック
     * @param my_rw_no  自分の レディワーク No.
     * @param my_ch_id  自分の キャラ ID
     * @param kaku_only_flg 属性が負のアイテムのみ対象
     * @return byte アイテム ID or -1 
     */
    public byte ItemGetCheck(int my_rw_no, int my_ch_id, boolean kaku_only_flg) {
        int i,dis;
        Vector3D tr_vec = new Vector3D (0,0,0);

        for (i=0; i<m_Itm_Max; i++) {
            if (m_Itm_IsFlg[i] && (m_Itm_IsRoom[i] == m_IsRoomNo) 
                && (m_Itm_Atb[i] <= 0 || (m_Itm_Atb[i] > 0 && m_Ch_Hp[m_Itm_Atb[i]] <= 0))) {
                if (kaku_only_flg && m_Itm_Atb[i] >= 0) continue;
                tr_vec.x = m_Itm_Pos[i].x - m_Ch_Pos[my_ch_id].x;
                tr_vec.y = 0;
                tr_vec.z = m_Itm_Pos[i].z - m_Ch_Pos[my_ch_id].z;
                dis = Util3D.sqrt(tr_vec.x*tr_vec.x + tr_vec.y*tr_vec.y + tr_vec.z*tr_vec.z);
                if (dis < 340) {
                    return (byte) i;
                }
            }
        }
        return -1;
    }
    
    /** ミッション 評価グレード決定 */
    public byte GetMissionGrade() {
        byte Grade=2;
        int Point = 0;
        //-- 評価処理
        switch (m_Mi_HyoukaNo) {
        case 0: Point = m_Mi_Time; break;
        case 1: Point = m_Mi_PlTotlaDmg; break;
        case 2: Point = m_Mi_DeadEnNum_All; break;
        case 3: Point = m_Sta_TamaNum; break;
        case 4: Point = m_Sta_ShotTamaNum; break;
        case 5: Point = m_Sta_HelpSiminNum; break;
        case 6: Point = m_Mi_TotalScore; break;
        default: break;
        }
        Point = (Point<0)?0:Point;

        // 低い値でもいいミッション
        if ((m_Mi_HyoukaNo == 0 && m_Mi_TimeAddFlg) || m_Mi_HyoukaNo == 1 || m_Mi_HyoukaNo == 4) {
            if (Point <= m_Mi_HyoukaAtb1) { Grade = 4; } 
            else if (Point <= m_Mi_HyoukaAtb2) { Grade = 3; }  
        } else { //高い値にしたいミッション
            if (Point >= m_Mi_HyoukaAtb1) { Grade = 4; } 
            else if (Point >= m_Mi_HyoukaAtb2) { Grade = 3; }
        }
        
        m_Mi_GradePoint = Point;
        return Grade;
    }
    
    public void SetSpMissionScore() {
        int i,num;
        // スペシャルミッション評価得点計算
        num = 0;
        //-- 記録：制限時間[sec]
        m_Mi_Score[0] = m_Mi_Time;
        //-- 記録: 撃破数 ( 敵 )
        m_Mi_Score[2]  = m_Mi_DeadEnNum_Zo  * 10; // ゾンビ撃破
        m_Mi_Score[2] += m_Mi_DeadEnNum_Ha  * 30; // タイラントX撃破
        m_Mi_Score[2] += m_Mi_DeadEnNum_Tu  *100; // タイラントT2撃破
        //-- 記録：トータルダメージ
        m_Mi_Score[1] = 200 - m_Mi_PlTotlaDmg;
        m_Mi_Score[1] = (m_Mi_Score[1]<0)?0:m_Mi_Score[1];
        //-- 記録：アイテム所持数 ( アイテム取得数 / 1 * 10 )
        for (i=1,num= 0; i<4; i++) { if (m_Sta_Item[i]>=0) { num++; } }
        m_Mi_Score[3] = num * 10;
        m_Mi_Score[3]+= m_Mi_HaveNorItemNum * 10;
        // 使用アイテム : 使用した回復アイテム数 / 1 * 5
        i = m_Mi_Score[3]-m_Mi_HaveStartItemNum*10-m_Mi_ItemUsedNum*5;
        m_Mi_Score[3] = (i>0)?i:0;
        //-- 記録: 第二生物兵器撃破数
        m_Mi_Score[4] = m_Mi_DeadEnNum_Dai2 * 10;
        //-- 記録：クリティカルヒット
        m_Mi_Score[5] = m_Mi_CriticalNum * 10;
        //-- 記録：アイテム未使用のご褒美
        m_Mi_Score[6] = (m_Mi_ItemUsedNum==0)?30:0;
        //-- 記録：ノーダメージのご褒美
        m_Mi_Score[7] = (m_Mi_PlDmgFlg==false)?30:0;

        // トータル点計算
        m_Mi_TotalScore = 0;
        for (i=0;i<8;i++) { m_Mi_TotalScore += m_Mi_Score[i]; }
        
    }

    /**  アイテム使用処理
     * @param itm_id 使用アイテムID */
    public void ItemUseProc(int itm_id) {
        int i;
        switch (itm_id) {
        case 5: // 弾
            for (i=0;i<m_Sta_Wepon.length;i++) {
                if (m_Sta_Wepon[i]>=0 && BioData.m_PlWepList[m_Sta_Wepon[i]][1] != 0) { //弾を持っている武器だけ 
                    m_Sta_TamaNum = BioData.m_PlWepTamaMax[BioData.m_PlWepList[m_Sta_Wepon[i]][1]]; //弾補給
                    if (BioData.m_PlWepList[m_Sta_Wepon[i]][1] == 5 && m_Sta_Item[0]==13) { // 「ヘビーM」さらに弾満タン
                        m_Sta_TamaNum += BioData.m_PlWepTamaMax[BioData.m_PlWepList[m_Sta_Wepon[i]][1]];
                    }
                }
            }
            m_Mi_ItemUsedNum++; // チームスコアシステム用
            break;
        case 6: // ハーブ ( 回復50 )
            m_Ch_Hp[0] = ((m_Ch_Hp[0]+50)<200)?(m_Ch_Hp[0]+50):200;
            m_Mi_ItemUsedNum++; // チームスコアシステム用
            break;
        case 7: // レッドハーブ
            m_Ch_Hp[0] = 200;
            m_Mi_ItemUsedNum++; // チームスコアシステム用
            break;
        default:
            break;
        }
    }

    /** プレイヤーポイントタッチチェック
     * @return boolean true:タッチしている false:タッチしていない */
    public boolean PointTouchCheck(int rw_no, int ch_id, int p_no, int check_dis) {
        Vector3D tr_vec = new Vector3D(0,0,0);
        int dis,a_dot;

        if (BioData.m_KirikaePointData[p_no][0] != m_IsRoomNo) { return false; }
        tr_vec.x = BioData.m_KirikaePointData[p_no][1] - m_Ch_Pos[ch_id].x;
        tr_vec.z = BioData.m_KirikaePointData[p_no][3] - m_Ch_Pos[ch_id].z;
        dis = Util3D.sqrt(tr_vec.x*tr_vec.x + tr_vec.z*tr_vec.z);
        if (dis < check_dis) {
            tr_vec.x = BioData.m_KirikaePointData[p_no][1];
            tr_vec.y = BioData.m_KirikaePointData[p_no][2];
            tr_vec.z = BioData.m_KirikaePointData[p_no][3];
            a_dot = Ch_GetTrgRot(rw_no, m_Ch_Pos[ch_id], tr_vec);
            if (a_dot > -2000 && a_dot < 2000) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * キャラクタ移動判定
     * @param rw_no         レディワークNo.
     * @param ch_id         キャラクタID No.
     * @param sPos  現在の座標
     * @param ePos  移動後の座標
     * @return 壁またはキャラクタと衝突したらtrue
     */
    public boolean MoveCheck(int rw_no, int ch_id, Vector3D sPos, Vector3D ePos) {
        int i;
        int move_x,move_z;	// 移動量
        int dis,b_dis;
        boolean check_flg;
        boolean kabe_flg;

        if ((ch_id == 0) && m_PlBgMoveFlg) {
            check_flg = true;
        } else { check_flg = false; }

        //-- 壁判定
        kabe_flg = KabeCheck(rw_no, ch_id, sPos, ePos, check_flg);
            
        for (i=0;i<4;i++) {
            if (m_Rw_CharId[i] != ch_id) {
                if (m_Rw_IsFlg[i]) {
                    if (m_Rw_State[i] != 7 && m_Rw_State[i] != 10 && m_Rw_State[i] != 17
                            && m_Rw_State[i] != 18) {
                        //-- 現在の距離
                        move_x = Math.abs(m_Ch_Pos[m_Rw_CharId[i]].x - ePos.x);
                        move_z = Math.abs(m_Ch_Pos[m_Rw_CharId[i]].z - ePos.z);
                        dis = Util3D.sqrt(move_x*move_x + move_z*move_z);
                        //-- 移動前の距離
                        move_x = m_Ch_Pos[m_Rw_CharId[i]].x - sPos.x;
                        move_z = m_Ch_Pos[m_Rw_CharId[i]].z - sPos.z;
                        b_dis = Util3D.sqrt(move_x*move_x + move_z*move_z);
            
                        m_Rw_TouchEn[i] = false;
                        if ((b_dis>200 && dis<=200 && ch_id == 0)
                            || (b_dis>200 && dis<=200 && m_Rw_CharId[i] == 0)) {
                            //-- タッチしてしまった時
                            if (ch_id == 0) { 
                                m_Rw_TouchEn[i] = true;
                                move_x = ePos.x - sPos.x;
                                move_z = ePos.z - sPos.z;
                                m_Move_Vec.x = m_Ch_Pos[m_Rw_CharId[i]].x + move_x;
                                m_Move_Vec.z = m_Ch_Pos[m_Rw_CharId[i]].z + move_z;
                                m_Move_Vec.y = 0;
                                if (KabeCheck(i, m_Rw_CharId[i], m_Ch_Pos[m_Rw_CharId[i]], m_Move_Vec, check_flg) == false) {// 接触部分の移動
                                    m_Ch_Pos[m_Rw_CharId[i]].x += move_x;
                                    m_Ch_Pos[m_Rw_CharId[i]].z += move_z;
                                } else {
                                  // 接触部分に壁があった時は壁の手前まで移動
                                    m_Ch_Pos[m_Rw_CharId[i]].x = m_Atari_Vec3.x;
                                    m_Ch_Pos[m_Rw_CharId[i]].z = m_Atari_Vec3.z;
                                }
                            }

                            m_Atari_Vec3.x = m_Ch_Pos[ch_id].x;
                            m_Atari_Vec3.z = m_Ch_Pos[ch_id].z;

                            return true;
                        }
                    }
                }
            }
        }
        
        return kabe_flg;
    }

    /** 壁判定
     * @param rw_no レディワークNo.
     * @param ch_id キャラID
     * @param sPos 移動前の座標
     * @param ePos 移動後の座標
     * @param check_flg 隠し扉 ( 背景移動 ) のチェック */
    public boolean KabeCheck(int rw_no, int ch_id, Vector3D sPos, Vector3D ePos, boolean check_flg) {
        int id,a_d;
        int j,x,y,z;
        int BestKabeKyori,Kyori,BestKabeId;
        Vector3D BestKabePos = new Vector3D(0,0,0);
        boolean flg;

        Kyori = 0;
        BestKabeKyori = 99999;
        BestKabeId    = 0;
        a_d = 0;
        for (id=0;id<m_KabeNum;id++) {
            flg = AtariCheck(id, sPos, ePos, check_flg);
            if (flg) {
                x = m_Atari_Vec2.x - sPos.x;
                y = m_Atari_Vec2.y - sPos.y;
                z = m_Atari_Vec2.z - sPos.z;
                Kyori = Util3D.sqrt(x*x + y*y + z*z);
                if (Kyori < BestKabeKyori) {
                    BestKabePos.x  = m_Atari_Vec2.x;
                    BestKabePos.y  = m_Atari_Vec2.y;
                    BestKabePos.z  = m_Atari_Vec2.z;
                    BestKabeId     = id;
                    BestKabeKyori  = Kyori;
                }
            }
        }
        if (BestKabeKyori < 99999) {
            //-- 再衝突判定の時用に、壁より少し手前にしておく ( 折り返しのため )
            a_d = 20;
            m_Atari_Vec3.x = BestKabePos.x+((a_d*m_KabeNorVec[BestKabeId].x)>>12);
            m_Atari_Vec3.y = BestKabePos.y+((a_d*m_KabeNorVec[BestKabeId].y)>>12);
            m_Atari_Vec3.z = BestKabePos.z+((a_d*m_KabeNorVec[BestKabeId].z)>>12);
            m_Rw_TouchKabe[rw_no] = BestKabeId;
    
            //-- 折り返し判定 ( 2 度衝突判定 )
            if (m_Atari_Vec3.x == sPos.x && m_Atari_Vec3.y == sPos.y
                && m_Atari_Vec3.z == sPos.z) { return true; }
            m_Rw_ZuriKabe[rw_no] = -1;
            for (j=0;j<m_KabeNum;j++) {
                id = (m_Rw_TouchKabe[rw_no]+j+1)%m_KabeNum;
                flg = AtariCheck(id, sPos, m_Atari_Vec3, check_flg);
                if (flg) {
                    if (m_Rw_TouchKabe[rw_no] != id) {
                        m_Rw_ZuriKabe[rw_no] = id;
                        m_Atari_Vec3.x = sPos.x;
                        m_Atari_Vec3.y = sPos.y;
                        m_Atari_Vec3.z = sPos.z;
                        break;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /** 壁判定
     * @param id 壁ID
     * @param sPos 移動前
     * @param ePos 移動後
     * @param check_flg 隠し扉 ( 背景移動 ) チェック
     * @return boolean 当たっているならtrue */
    public boolean AtariCheck(int id, Vector3D sPos, Vector3D ePos, boolean check_flg) {
        boolean flg;

        if ((check_flg == false) && m_KirikaeKabeFlg[id]) { return false; } // 画面切り替え制御
        if (m_IsKabeCheckFlg[id] == false) { return false; }           // 壁を無視
        m_KabeVec[0].x = m_AtariPos[id*4+0][0];
        m_KabeVec[0].y = m_AtariPos[id*4+0][1];
        m_KabeVec[0].z = m_AtariPos[id*4+0][2];
        m_KabeVec[1].x = m_AtariPos[id*4+1][0];
        m_KabeVec[1].y = m_AtariPos[id*4+1][1];
        m_KabeVec[1].z = m_AtariPos[id*4+1][2];
        m_KabeVec[2].x = m_AtariPos[id*4+2][0];
        m_KabeVec[2].y = m_AtariPos[id*4+2][1];
        m_KabeVec[2].z = m_AtariPos[id*4+2][2];
        m_KabeVec[3].x = m_AtariPos[id*4+3][0];
        m_KabeVec[3].y = m_AtariPos[id*4+3][1];
        m_KabeVec[3].z = m_AtariPos[id*4+3][2];

        flg = CrossPlane(id,sPos,ePos);
        if (flg) {
            m_Atari_Vec2 = CrossPoint(id,sPos,ePos);
            flg = CrossArea(id,m_Atari_Vec2,m_KabeVec);
            if (flg) { return true; }
            else     { return false; }
        } else {
            return false;
        }
    }
    
    /** 壁の法線べクトルを求める公式
     * @param nor_no 壁No.
     * @param Pos 壁に割り当てられている頂点 */
    public void MakeKabeNormal(int nor_no, Vector3D [] Pos) {
       try {
            m_Atari_Vec1.x=Pos [1].x-Pos [0].x;
            m_Atari_Vec1.y=Pos [1].y-Pos [0].y;
            m_Atari_Vec1.z=Pos [1].z-Pos [0].z;
            m_Atari_Vec2.x=Pos [2].x-Pos [0].x;
            m_Atari_Vec2.y=Pos [2].y-Pos [0].y;
            m_Atari_Vec2.z=Pos [2].z-Pos [0].z;
         
            m_KabeNorVec[nor_no].x=(m_Atari_Vec1.y*m_Atari_Vec2.z)-(m_Atari_Vec1.z*m_Atari_Vec2.y) ;
            m_KabeNorVec[nor_no].y=(m_Atari_Vec1.z*m_Atari_Vec2.x)-(m_Atari_Vec1.x*m_Atari_Vec2.z) ;
            m_KabeNorVec[nor_no].z=(m_Atari_Vec1.x*m_Atari_Vec2.y)-(m_Atari_Vec1.y*m_Atari_Vec2.x) ;
        
            try {
                m_KabeNorVec[nor_no].unit() ;
            } catch (Exception e) {
            }

            m_D[nor_no]=-((m_KabeNorVec[nor_no].x*Pos [0].x)+
                        (m_KabeNorVec[nor_no].y*Pos [0].y)+
                        (m_KabeNorVec[nor_no].z*Pos [0].z)) ;
            
        } catch (Exception e) {
        }
    } 

    /** 指定PlaneとVector（２点）との交差をチェックする関数
     * @param nor_no 平面No.
     * @param Pos1 ベクトル始点座標
     * @param Pos2 ベクトル終点座標
     * @return 壁を突き抜けてしまったならtrue */
    public boolean CrossPlane(int nor_no, Vector3D Pos1, Vector3D Pos2) {
        long Sign1,Sign2;

        Sign1 = m_KabeNorVec[nor_no].x*Pos1.x+m_KabeNorVec[nor_no].y*Pos1.y+m_KabeNorVec[nor_no].z*Pos1.z+m_D[nor_no];
        Sign2 = m_KabeNorVec[nor_no].x*Pos2.x+m_KabeNorVec[nor_no].y*Pos2.y+m_KabeNorVec[nor_no].z*Pos2.z+m_D[nor_no];
      
        //-- 平面を突き抜けていない
        if ((Sign1*Sign2) > 0) { return false; }

        return true;
    }

    /** 指定PlaneとVector（２点）との交差する点を求める関数
     * @param nor_no 平面No.
     * @param sPos ベクトル始点座標
     * @param ePos ベクトル終点座標
     * @return ベクトルと平面との交点 */
    public Vector3D CrossPoint(int nor_no, Vector3D sPos, Vector3D ePos) {
        long Num, Denom;
        int a_d;

        m_Atari_Vec1.x=(ePos.x-sPos.x);
        m_Atari_Vec1.y=(ePos.y-sPos.y);
        m_Atari_Vec1.z=(ePos.z-sPos.z);

        m_Atari_Vec2.x=0 ;
        m_Atari_Vec2.y=0 ;
        m_Atari_Vec2.z=0 ;

        try {
            m_Atari_Vec1.unit() ;
        } catch (Exception e) {
        }

        Num = -(m_KabeNorVec[nor_no].x * sPos.x + m_KabeNorVec[nor_no].y * sPos.y + 
                m_KabeNorVec[nor_no].z * sPos.z + m_D[nor_no]);
        Denom = (m_KabeNorVec[nor_no].x*m_Atari_Vec1.x + m_KabeNorVec[nor_no].y*m_Atari_Vec1.y + 
                m_KabeNorVec[nor_no].z * m_Atari_Vec1.z)>>12;

        //-- ベクトルが平面と平行な時は始点を返す
        if (Denom == 0) {
            m_Atari_Vec2.x = sPos.x;
            m_Atari_Vec2.y = sPos.y;
            m_Atari_Vec2.z = sPos.z;
        } else {
            a_d = (int) ( Num  / Denom );
            m_Atari_Vec2.x = sPos.x + ((a_d * m_Atari_Vec1.x)>>12);
            m_Atari_Vec2.y = sPos.y + ((a_d * m_Atari_Vec1.y)>>12);
            m_Atari_Vec2.z = sPos.z + ((a_d * m_Atari_Vec1.z)>>12);
        }
        return m_Atari_Vec2;
    }
}
