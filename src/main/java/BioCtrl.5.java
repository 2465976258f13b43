import com.melvinor.mascotcapsule.Vector3D;

public final class BioCtrl implements J_DeviceConstants2, BioCtrlConstants, BioDataConstants, BioSystemConstants {
    public int[][] m_NaviIcon;

    public Vector3D m_Atari_Vec3 = new Vector3D(0, 0, 0);

    public boolean[] m_Itm_DrawFlg;

    public boolean m_DrawMessFlg;
    public byte m_DrawMessCount;
    public boolean m_RepDrawMessFlg;

    public Vector3D m_3D_CalVec = new Vector3D(0,0,0);


    /** メイン処理 */
    public int m_MainTask;

    /** 画面描画処理 */
    public int m_PaintTask;

    /** サブ処理*/
    public int m_SubTask;

    /** ロードから戻すメイン処理 */
    public int m_LoadBackMainTask;

    /** ロードから戻すサブ処理 */
    public int m_LoadBackSubTask;

    /** ロード間隔カウント */
    public int m_LoadWaitCount;

    // データ読み込み関係
    /** データ読み込みフラグ */
    public boolean m_DataLoadFlg;

    /** 命令割り込み種別 */
    public int m_OderIntrType;


    public boolean m_MainBrakeFlg;


    /** タスク変更フラグ(次のタスクへ移行する) */
    public boolean m_TskChangeFlg;

    /** プレイヤーデータNo */
    public int m_PlDataNo;

    /** プレイヤーテクスチャ番号 */
    public int m_PlTexNo;

    /**
     * 現在のROOM No
     */
    public int m_IsRoomNo;

    /**
     * プレイヤー最初の入力情報
     */
    public int m_PlFirstTrg;

    /**
     * プレイヤー無敵時間経過フレーム
     */
    public int m_PlMutekiTime;

    /**
     * プレイヤー"ため"時間経過
     * フレーム
     */
    public int m_PlAtkTameTime;

    /**
     * 現在のプレイヤー方向・状態フラグ
     */
    public int m_PlCurCont;

    /**
     * 現在のプレイヤー動作
     */
    public int m_PlCurRot;

    /**
     * プレイヤーカラー
     */
    public int m_PltColNo;

    public Vector3D[] m_Ch_Pos;
    public boolean[] m_Ch_IsFlg;
    public int[] m_Ch_Hp;
    public int m_MissionChMax;
    public boolean[] m_Ch_RwEntryFlg;
    public byte[] m_Ch_WaitTime;
    public int[] m_Ch_Room;

    public int[] m_Rw_CharId;
    public boolean[] m_Rw_IsFlg;
    public int[] m_Rw_EntryWait;


    public boolean m_MisTimeCountFlg;

    public boolean m_MisStartFlg;
    public boolean m_MisPlayStopFlg;

    public byte m_MisDrawInfo;
    public int m_MisInfoCount;

    public boolean[] m_RoomNameDrawFlg;

    public boolean m_Sit_DrawFlg;
    public boolean m_Sit_ActEndFlg;
    public int m_Sit_ActFrame;

    public int m_RoomPosNo;
    public int m_ChangeRoomType;
    public int[] m_BgMoveChId;
    public int[] m_BgMoveChDis;
    public int[][] m_BgMoveChVec;
    public int m_BgMoveChNum;

    public byte[] m_Sta_Item;

    public boolean[] m_Itm_IsFlg;
    public Vector3D[] m_Itm_Pos;
    public byte[] m_Itm_Atb;
    public int[] m_Itm_IsRoom;

    public int m_DrawAnimDmgColCount;
    public byte m_Itm_Max;
    public byte m_Itm_GetItmId;


    public boolean m_Mi_ClearFlg;
    public int    m_Mi_ClearNo;
    public boolean m_Mi_FailFlg;
    public int	   m_Mi_FailNo;
    public byte   m_Mi_MoveArea;
    public byte   m_Mi_Grade;

    public boolean m_Mi_VibFlg;
    public byte   m_Mi_VibCount;
    public boolean m_Mi_VibRoomChgFlg;

    BioData m_BioData;

    byte[] m_DataBuf1;
    byte[] m_DataBuf2;


    int m_MisSettingCnt;
    int m_MisDrawSettingCnt;
    int m_MisMaxSettingCntMax;

    int m_LoadGcWaitCount;
    int m_ReLoadCount;
    int m_ReLoadDataCnt;


    public final boolean M_RoomSet()
    {
        int ch_cnt;
        int rw_cnt;
        int	mv_x;
        int	mv_z;

        if(m_SubTask == 0)
            m_MisSettingCnt = 26;
        if(m_SubTask < 12)
        {
            if(SetRoomData(m_IsRoomNo, m_SubTask))
            {
                m_SubTask++;
                m_MisSettingCnt++;
            }
            else
            {
                m_LoadBackMainTask = m_MainTask;
                m_LoadBackSubTask = 12;
                m_MainTask = 9;
                m_SubTask = 0;
            }
            return true;
        }
        m_MisSettingCnt = 38;

        for(rw_cnt=0; rw_cnt<4; rw_cnt++) {
            m_Rw_EntryWait[rw_cnt] = 1;
            m_Rw_IsFlg[rw_cnt] = false;
        }
        rw_cnt = 0;

        SetRoomEntry(rw_cnt, 0);
        Ch_MoveYPosHosei(rw_cnt, 0);
        rw_cnt++;

        if(m_ChangeRoomType > 0) {

            m_Ch_Pos[0].x = BioData.m_KirikaePointData[m_RoomPosNo][1];
            m_Ch_Pos[0].y = BioData.m_KirikaePointData[m_RoomPosNo][2];
            m_Ch_Pos[0].z = BioData.m_KirikaePointData[m_RoomPosNo][3];
            Ch_MoveYPosHosei(0, 0);
            for(int lp=0; lp<m_BgMoveChNum; lp++)
            {
                //タイプが1のときは登録
                if(m_ChangeRoomType == 1) {
                    SetRoomEntry(rw_cnt, m_BgMoveChId[lp]);
                }

                m_Ch_Pos[m_BgMoveChId[lp]].x = m_Ch_Pos[0].x;
                m_Ch_Pos[m_BgMoveChId[lp]].y = 0;
                m_Ch_Pos[m_BgMoveChId[lp]].z = m_Ch_Pos[0].z;

                mv_x = (m_BgMoveChVec[lp][0]*m_BgMoveChDis[lp])>>12;
                mv_z = (m_BgMoveChVec[lp][1]*m_BgMoveChDis[lp])>>12;
                mv_x*=-1;
                mv_z*=-1;

                //移動チェック
                m_3D_CalVec.x = m_Ch_Pos[0].x+mv_x;
                m_3D_CalVec.z = m_Ch_Pos[0].z+mv_z;
                m_3D_CalVec.y = 0;

                if(!MoveCheck(rw_cnt, m_BgMoveChId[lp], m_Ch_Pos[m_BgMoveChId[lp]], m_3D_CalVec)) {
                    m_Ch_Pos[m_BgMoveChId[lp]].x += mv_x;
                    m_Ch_Pos[m_BgMoveChId[lp]].z += mv_z;
                }
                else {
                    m_Ch_Pos[m_BgMoveChId[lp]].x = m_Atari_Vec3.x;
                    m_Ch_Pos[m_BgMoveChId[lp]].z = m_Atari_Vec3.z;
                }

                Ch_MoveYPosHosei(rw_cnt, m_BgMoveChId[lp]);

                rw_cnt++;
            }
        }

        for(ch_cnt=1; ch_cnt<m_MissionChMax; ch_cnt++) {

            // 次へ
            if(rw_cnt >= 4)
            break;

            // 対象キャラのIDチェック
            if(ch_cnt == 0)
            continue;

            // 対象キャラの生存チェック
            if(!m_Ch_IsFlg[ch_cnt])
            continue;

            // 対象キャラのROOM番号チェック
            if(m_Ch_Room[ch_cnt] != m_IsRoomNo)
            continue;

            // 対象キャラの登録可能チェック
            if(!m_Ch_RwEntryFlg[ch_cnt])
            continue;

            int lp = 0;
            while(lp<m_BgMoveChNum)
            {
               if(m_BgMoveChId[lp] == ch_cnt) break;
               lp++;
            }
            if(lp < m_BgMoveChNum) continue;

            // リアル登録
            SetRoomEntry(rw_cnt, ch_cnt);

            Ch_MoveYPosHosei(rw_cnt, ch_cnt);
            rw_cnt++;
        }

        // 次へ
        if(rw_cnt < 4)
        {
            for(ch_cnt=1; ch_cnt<m_MissionChMax; ch_cnt++)
            {
                if(!m_Ch_RwEntryFlg[ch_cnt] && ch_cnt!= 0 && m_Ch_IsFlg[ch_cnt] && m_Ch_Room[ch_cnt] == m_IsRoomNo) {
                    if(m_Ch_WaitTime[ch_cnt] <= 0) {
                        SetRoomEntry(rw_cnt, ch_cnt);
                        Ch_MoveYPosHosei(rw_cnt, ch_cnt);
                        rw_cnt++;
                    }
                }
                // 次へ
                if(rw_cnt >= 4)
                    break;
            }
        }

        // ROOM毎の、敵が持っていたアイテムの出現位置
        int[][] a_EnItmPos = new int[][]
        {
            {0, 0},
            {-700, 0},
            {-300, 2100},
            {600, 550},
            {-500, 1600},
            {350, 1750},
            {-1100, 350},
            {-300, -3400},
            {-400, -3400},
            {-500, 50},
            {2100, 2000},
            {300, 4000},
            {100, 6600},
            {-500, 400},
            {300, 550},
        };

        //アイテム復活
        int lp;
        for(lp=0;lp < m_Itm_Max;lp++)
        {
            m_Itm_DrawFlg[lp] = false;
            if(!m_Itm_IsFlg[lp]) continue;
            if(m_Itm_IsRoom[lp] == m_IsRoomNo)
            {
                if(m_Itm_Atb[lp] == 0)
                {
                    m_Itm_DrawFlg[lp] = true;
                }
                else if(m_Itm_Atb[lp] > 0)
                {
                    //キャラの存在をチェック
                    if(m_Ch_Hp[m_Itm_Atb[lp]] <= 0)
                    {
                        //キャラにHPが無いときは復活
                        m_Itm_DrawFlg[lp] = true;

                        //位置を修正して解放
                        m_Itm_Pos[lp].x = a_EnItmPos[m_IsRoomNo][0];
                        m_Itm_Pos[lp].y = 0;
                        m_Itm_Pos[lp].z = a_EnItmPos[m_IsRoomNo][1];
                        m_Itm_Atb[lp] = 0;
                    }
                }
                if(m_Sta_Item[0] == 9) {
                    if(m_MisStartFlg) {
                        m_Mi_VibFlg = true;
                    }
                    m_Mi_VibCount = 3;
                    m_Mi_VibRoomChgFlg = true;
                }
            }
        }

        //ナビ初期化
        for(lp=0;lp<2;lp++) {
            m_NaviIcon[lp][0] = -1;
            m_NaviIcon[lp][1] = -1;
            m_NaviIcon[lp][2] = 0;
        }
        int c = 0;
        int sf;
        int max = BioData.m_NaviIconData.length;
        for(lp=0;lp < max;lp++)
        {
            sf = BioData.m_NaviIconData[lp][1];
            if(BioData.m_KirikaePointData[sf][0] == m_IsRoomNo)
            {
                m_NaviIcon[c][1] = lp;
                c++;
                if(c >= 2) break;
            }
        }

        if(m_ChangeRoomType == 1) {
            m_BgMoveChNum = 0;
        }
        else if(m_ChangeRoomType == 2) {
            // この状態を解除（動かない）
            m_PlCurCont = 0;
            m_PlCurRot = 0;
        }
        m_ChangeRoomType = 0;

        m_DrawAnimDmgColCount = 5;

        //メッセージ
        m_DrawMessFlg = false;
        m_RepDrawMessFlg = false;
        m_DrawMessCount = 0;

        if (!m_RoomNameDrawFlg[BioData.m_BgNameTbl[m_IsRoomNo]]) {
            if((m_Mi_MoveArea != 4) && (m_Mi_MoveArea != 5)) {
                SetDrawMessage(2, BioData.m_BgNameTbl[m_IsRoomNo], 0, false);
                m_RoomNameDrawFlg[BioData.m_BgNameTbl[m_IsRoomNo]] = true;
            }
        }

        //暗転中の座りアニメを消す
        m_Sit_ActFrame = 0;
        m_Sit_ActEndFlg = false;
        m_Sit_DrawFlg = false;

        //入力リセット
        m_PlFirstTrg = 0;
        m_PlMutekiTime = 0;
        m_PlAtkTameTime = 0;
        m_TskChangeFlg = false;
        m_MainBrakeFlg = false;

        m_Itm_GetItmId = -1;

        //タスク
        if(!m_MisStartFlg)
            m_MainTask = 3;
        else
            m_MainTask = 4;

        m_MisDrawSettingCnt = 0;
        m_MisMaxSettingCntMax = 0;

        m_PaintTask = 1;
        m_TskChangeFlg = false;
        m_SubTask = 0;

        System.gc();

        return true;
    }


    /* ミッション開始表示 */
    public final boolean M_MissionStart()
    {
        switch( m_SubTask )
        {
            case 0:
                m_MisDrawInfo = 1;
                m_MisInfoCount = 0;
                m_SubTask++;
                break;

            case 1:
                if(m_MisInfoCount > 16)
                {
                    m_MisDrawInfo = 0;
                    m_SubTask = 99;
                }
                ++m_MisInfoCount;
                break;

            case 99:
                if(m_Sta_Item[0] == 9)
                {
                    if(m_Mi_VibCount > 0)
                    m_Mi_VibFlg = true;
                }
                m_MisStartFlg = true;
                m_MisTimeCountFlg = true;

                m_MainTask = 4;
                m_SubTask = 0;
                m_OderIntrType = 4;
                break;

        }

        return true;
    }


    /* ミッション終了 */
    public final boolean M_MissionEnd()
    {
        int     lp;

        switch(m_SubTask)
        {

            case 0:
                for(lp=0; lp<2; lp++) {
                    m_NaviIcon[lp][0] = -1;
                    m_NaviIcon[lp][1] = -1;
                    m_NaviIcon[lp][2] = -1;
                }
                m_DataLoadFlg = true;

                m_MisDrawInfo = 0;
                m_MisPlayStopFlg = false;
                m_MisStartFlg = false;
                m_MisTimeCountFlg = false;
                m_MisInfoCount = 0;
                m_PaintTask = 3;
                m_TskChangeFlg = false;
                m_OderIntrType = 5;
                //ミッション失敗処理
                if(m_Mi_FailFlg) {
                    switch(m_PltColNo) {
                        case 0 :
                            m_PltColNo = 1;
                            break;
                        case 3 :
                            m_PltColNo = 2;
                            break;
                        case 5 :
                            m_PltColNo = 4;
                            break;
                    }
                    m_ReLoadDataCnt = 0;
                    m_LoadWaitCount = 0;
                    m_SubTask += 1;
                }
                //ミッション成功処理
                else {
                    SetSpMissionScore();
                    m_Mi_Grade = GetMissionGrade();
                    m_SubTask = 20;
                }
                break;


            case 1:
                m_SubTask++;
                break;

            case 2:
                //テクスチャ用の領域破棄
                m_DataBuf1 = null;
                m_DataBuf2 = null;
                System.gc();
                m_SubTask++;

                if(m_ReLoadDataCnt > 2) {
                    m_LoadBackMainTask = m_MainTask;
                    m_LoadBackSubTask = 20;
                    m_MainTask = 9;
                    m_SubTask = 0;
                }
                m_ReLoadDataCnt++;
                break;

            // プレイヤーパレット変更
            case 3:
                setPlPlt(m_PlTexNo, "_neg");
                m_SubTask = 9;
                System.gc();
                break;

            case 9:
                if(m_ReLoadDataCnt == 1) {
                    SetDrawMessage(1, BioData.m_MissionFailMessageTbl[m_Mi_FailNo], 0, true);
                    m_MisDrawInfo = 3;
                    m_MisInfoCount = 20;
                }
                // case 10 へ続けて処理する
            case 10:
                setEnAllPlt("_neg");
                m_SubTask = 15;
                System.gc();
                break;

            case 15:
                setBGTexture(m_IsRoomNo, "_neg");
                initOverlayMesh(m_IsRoomNo, "_neg");
                m_SubTask = 20;
                System.gc();
                break;

            case 20:
                m_DataLoadFlg = false;
                m_MisPlayStopFlg = true;
                m_PaintTask = 1;
                m_TskChangeFlg = false;
                m_SubTask++;
                break;

            case 21:
                // ミッションクリア後のメッセージ待ち
                if(m_MisInfoCount > 20) {
                    if(m_Mi_ClearFlg) {
                        SetDrawMessage(0, BioData.m_MissionClrMessageTbl[m_Mi_ClearNo], 0, true);
                        m_MisDrawInfo = 2;
                    }

                    m_MisInfoCount = 0;
                    m_SubTask++;
                }
                else
                    m_MisInfoCount++;
                break;

            case 22:
                // メッセージ画面上で暫く待ってスコア画面へ
                // ミッション結果画面の前準備
                m_MisPlayStopFlg = false;

                for(lp=0; lp<4; lp++) {
                    if(m_Rw_IsFlg[lp]) {
                        int cID = m_Rw_CharId[lp];
                        Ch_ActionProc(lp, cID, 0, 0);
                        Ch_MoveYPosHosei(lp, cID);
                    }
                }
                m_Sit_DrawFlg = false;
                m_MisInfoCount++;
                if(m_MisInfoCount > 30)
                    m_SubTask = 99;
                break;


            case 99:
                m_DataLoadFlg = true;
                m_OderIntrType = 3;
                break;
        }
        return true;
    }

    /**
     * ゲームデータの読み込み処理
     */
    public final boolean M_LoadGameData()
    {
        switch (m_SubTask) {
            case 0:
                m_MisDrawSettingCnt = 0;
                m_LoadGcWaitCount = 0;

                m_DataLoadFlg = true;
                Term();

                m_ReLoadCount++;
                if(m_ReLoadCount > 3)
                    m_BioData.m_NetErrorId = 17;

                m_SubTask++;
                break;

            case 1:
                if(m_LoadGcWaitCount > 20) {
                    m_SubTask++;
                }
                System.gc();
                m_LoadGcWaitCount++;
                return true;


            // プレイヤー
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                int		p_task = (m_SubTask-2);
                if(LoadPlData(m_PlDataNo, p_task, false))
                    m_SubTask++;
                else
                    m_SubTask = 0;
                break;
            // 敵
            case 14:
                int		c_task = (m_SubTask-14);
                LoadEnData(c_task);
                m_SubTask = 20;
                break;
            // 背景
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
                int s_task = (m_SubTask-20);
                if(SetRoomData(m_IsRoomNo, s_task)) {
                    m_SubTask++;
                    if(m_SubTask == 31) {
                        m_MisDrawSettingCnt = m_MisMaxSettingCntMax;
                    }
                }
                else
                    m_SubTask = 0;
                break;
            case 32:
                m_DataLoadFlg = false;
                m_ReLoadCount = 0;
                m_MainTask = m_LoadBackMainTask;
                m_SubTask = m_LoadBackSubTask;
                break;
        }
        m_MisDrawSettingCnt++;
        System.gc();

        return true;
    }

}
