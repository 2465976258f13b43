import com.melvinor.mascotcapsule.AffineTrans;
import com.melvinor.mascotcapsule.Util3D;
import com.melvinor.mascotcapsule.Vector3D;

// -----------------------------------------------------------------------------
// 以下、敵キャラ・キャラAI制御
// -----------------------------------------------------------------------------
public final class BioCtrl implements J_DeviceConstants2, BioCtrlConstants, BioDataConstants, BioSystemConstants
{
    //---------- 計算用ワーク
    public AffineTrans	m_3D_CalTrans2 = new AffineTrans();		//計算用変換行列
    public Vector3D		m_3D_CalVec = new Vector3D(0, 0, 0);	//計算用ベクトル

    // ---------------------------------------------------- キャラ制御側変数
    //---------- キャラ単位データ
    public boolean[]	m_Ch_IsFlg;			//使用フラグ
    public boolean[]	m_Ch_DrawFlg;		//描画フラグ
    public int[]		m_Ch_DataNo;		//キャラ固有情報(敵->BioData.m_EnDataList, 友好->BioData.m_FrDataList)
    public int[]		m_Ch_Type;			//キャラ種別(1:敵ザコ型, 2:敵強行型, 3:敵機敏型, 4:民間人, 5:民間人(ボス))
    public int[]		m_Ch_Hp;			//耐久力
    public int[]		m_Ch_FootHp;		//耐脚力
    public int[]		m_Ch_Trg;			//発見ターゲットキャラID(-1の場合は無し)
    public boolean[]	m_Ch_RwEntryFlg;	//ロウデータエントリーフラグ
    public boolean[]	m_Ch_TrgCancelFlg;	//ターゲットロストフラグ
    public Vector3D[]	m_Ch_Pos;			//キャラ座標
    public int[]		m_Ch_Rot;			//キャラY軸回転
    public byte[]		m_Ch_Num;			//キャラ配置数

    public int[]		m_Ch_DefRoom;		//キャラ初期パーティルームNo.
    public Vector3D[]	m_Ch_DefPos;		//キャラ初期座標
    public int[]		m_Ch_DefRot;		//キャラ初期方向

    //---------- ロウデータ単位管理データ
    public int[]		m_Rw_CharId;		//キャラID
    private int[]		m_Rw_ActTask;		//アクションタスク
    private int[]		m_Rw_ChTask;		//キャラ個別タスク
    public int[]		m_Rw_ActNo;			//アクション番号
    public byte[]		m_Rw_DefAiId;		//初期AI番号
    public boolean[]	m_Rw_IsFlg;			//使用フラグ
    public boolean[]	m_Rw_ActRepFlg;		//アクションループフラグ
    public boolean[]	m_Rw_ActEndFlg;		//アクション再生終了フラグ
    public boolean[]	m_Rw_ActSpeedUp;	//アクションスピードアップフラグ
    public byte[]		m_Rw_State;			//警戒状態(0:通常, 1:警戒(歩き), 2:警戒(走り))
    public int[]		m_Rw_AiOrder;		//AI指示情報(AIタイプによる)
    public int[]		m_Rw_ActCancelP;	//アクションキャンセル確率
    public AffineTrans[]m_Rw_Trans;			//ワールド座標変換行列
    private int[]		m_Rw_Data;			//汎用データ1
    private int[]		m_Rw_Count;			//汎用カウンタ

    //---------- 内部ワーク
    public	byte		m_Sta_HelpSiminNum;	//救出数
    // 内部ワーク
    public int			m_RandP;

    public	int			m_IsRoomNo;										//パーティルーム番号


	// 選択キャラ追尾AIプロック
    public void Ch_EnTrgSarch(int my_rw_no, int my_ch_id)
    {
        // ■AI制御
        switch( m_Rw_DefAiId[my_rw_no] )
        {
            // ターゲット追尾
            case 0:	// 敵ザコ基本型
            case 3:	// 民間人(女性)
                switch( m_Rw_ChTask[my_rw_no] )
                {
                    case 0:	// 待機
                        // 生存なし or 民間人の場合待機モーションに移行
                        if( m_Rw_DefAiId[my_rw_no] != 0 || m_Ch_FootHp[my_ch_id] <= 0 )
                        {
                            // アクションを設定
                            m_Rw_ActNo[my_rw_no] = GetActionNo( my_rw_no, 0, 0 );

                            // Y軸回転量を設定
                            m_Rw_Data[my_rw_no] = m_RandP % 50 + 10;

                            // 回転方向を設定
                            m_Rw_Count[my_rw_no] = m_Ch_DefRot[my_ch_id];
                            m_Rw_ChTask[my_rw_no] = 1;
                        }
                        // 生存時
                        else
                        {
                            m_Rw_ActNo[my_rw_no] = GetActionNo( my_rw_no, 1, 0 );
                            m_Rw_ActRepFlg[my_rw_no] = false;
                            m_Rw_Data[my_rw_no] = m_RandP % 100;

                            // ランダムで左右の回転方向を設定
                            if( ( m_RandP % 2 ) == 0 ) m_Rw_ChTask[my_rw_no] = 1;
                            else					   m_Rw_ChTask[my_rw_no] = 2;
                            m_Rw_Count[my_rw_no] = 0;
                        }
                        break;

                    case 1:	// 回転(右)
                        m_Ch_Rot[my_ch_id] += m_Rw_Data[my_rw_no];
                        m_Rw_Trans[my_rw_no].rotationY( m_Ch_Rot[my_ch_id] );

                        // 生存なし or 民間人
                        if( m_Rw_DefAiId[my_rw_no] != 0 || m_Ch_FootHp[my_ch_id] <= 0 )
                        {
                            m_Rw_Count[my_rw_no] += m_Rw_Data[my_rw_no];
                            // Y軸回転量が規定値を超えている場合は
                            if( m_Ch_DefRot[my_ch_id] + 4096/2 <= m_Rw_Count[my_rw_no] + m_Rw_Data[my_rw_no] )
                            {
                                m_Ch_Rot[my_ch_id] = m_Ch_DefRot[my_ch_id] + 4096/2;
                                m_Rw_Count[my_rw_no] = m_Ch_DefRot[my_ch_id] + 4096/2;
                                m_Rw_Data[my_rw_no] = m_RandP % 50 + 10;

                                m_Rw_ChTask[my_rw_no]++;
                            }
                        }
                        else
                        {
                            Ch_Walk( my_rw_no, my_ch_id, BioData.m_EnDataList[ m_Ch_DataNo[my_ch_id] ][4] );
                            if( m_Rw_ActEndFlg[my_rw_no] ) m_Rw_ChTask[my_rw_no] = 0;
                        }
                        break;

                    case 2:	// 回転(左)
                        m_Ch_Rot[my_ch_id] -= m_Rw_Data[my_rw_no];
                        m_Rw_Trans[my_rw_no].rotationY( m_Ch_Rot[my_ch_id] );

                        // 生存なし or 民間人
                        if( m_Rw_DefAiId[my_rw_no] != 0 || m_Ch_FootHp[my_ch_id] <= 0 )
                        {
                            m_Rw_Count[my_rw_no] -= m_Rw_Data[my_rw_no];
                            // Y軸回転量が規定値を超えている場合は
                            if( m_Ch_DefRot[my_ch_id] >= m_Rw_Count[my_rw_no] - m_Rw_Data[my_rw_no] )
                            {
                                m_Ch_Rot[my_ch_id] = m_Ch_DefRot[my_ch_id];
                                m_Rw_ChTask[my_rw_no] = 0;
                            }
                        }
                        else
                        {
                            Ch_Walk( my_rw_no, my_ch_id, BioData.m_EnDataList[ m_Ch_DataNo[my_ch_id] ][4] );
                            if( m_Rw_ActEndFlg[my_rw_no] ) m_Rw_ChTask[my_rw_no] = 0;
                        }
                        break;

                    case 99:	// 初期処理
                        Ch_InitMoveParam( my_rw_no, my_ch_id );
                        break;
                }
                break;

            // 初期状態
            case 1:	// マップ配置固定型(頭・首)
            case 6:	// 民間人初期待機
            case 7:	// 保護対象初期待機
                m_Ch_Trg[my_ch_id] = 0;
                Ch_InitMoveParam( my_rw_no, my_ch_id );
                break;

            // 固定ターゲット追尾・攻撃
            case 8:	// 固定ターゲット設定型(頭・首)
            case 2: // 固定ターゲット設定型(敵ザコ)
            case 5: // 民間人(男性)
            case 9: // 固定ターゲット設定型(足)
                int tr_rw_no = 0;
                for( tr_rw_no = 0; tr_rw_no < 4; tr_rw_no++)
                {
                    // 民間人キャラ情報(ID・ロウバッファNo.)を取得
                    if( m_Rw_IsFlg[tr_rw_no] == true && m_Rw_CharId[tr_rw_no] != 0 &&
                        (m_Ch_Type[ m_Rw_CharId[tr_rw_no] ] == 4 || m_Ch_Type[ m_Rw_CharId[tr_rw_no] ] == 5) )
                    {
                        m_Ch_Trg[my_ch_id] = m_Rw_CharId[tr_rw_no];
                        break;
                    }
                }
                if( tr_rw_no >= 4 ) m_Ch_Trg[my_ch_id] = 0;

                Ch_InitMoveParam( my_rw_no, my_ch_id );
                break;

            // 民間人(ボス)保護ターゲット追尾
            case 4:
                switch( m_Rw_ChTask[my_rw_no] )
                {
                    case 0:	// 開始処理
                        m_Rw_ActNo[my_rw_no] = GetActionNo( my_rw_no, 7, 0 );
                        m_Rw_State[my_rw_no] = 17;
                        m_Rw_Count[my_rw_no] = 0;
                        m_Rw_ChTask[my_rw_no] = 1;
                        break;

                    case 99:	// 終了処理
                        m_Rw_ActNo[my_rw_no] = GetActionNo( my_rw_no, 6, 2 );
                        m_Rw_ChTask[my_rw_no] = 100;
                        break;

                    case 100:	// 終了待ち
                        if( m_Rw_ActEndFlg[my_rw_no] ) Ch_InitMoveParam( my_rw_no, my_ch_id );
                        break;
                }
                break;
        }

        //============================================================
        //■ターゲット探索
        //============================================================
        if( m_Ch_Trg[my_ch_id] < 0 )
        {
            m_Ch_Trg[my_ch_id] = Ch_SearchCheck( my_rw_no, my_ch_id, BioData.m_EnDataList[ m_Ch_DataNo[my_ch_id] ][8] );
            if( 0 <= m_Ch_Trg[my_ch_id] ) m_Rw_ChTask[my_rw_no] = 99;
        }

        // 耐脚力回復
        Ch_FootRecovery( my_rw_no, my_ch_id );
    }

    
    public void Ch_EnMove(int rw_no, int ch_id )
    {
        int rot     = 0;	// Y軸回転量
        int a_dot   = 0;	// 角度差分DOT値(0に近いほど前方向)自分⇒ターゲット
        int a_dot2  = 0;	// 角度差分DOT値(0に近いほど前方向 ターゲット⇒自分
        int a_dis   = 0;	// 距離

        // ## AI思考 ################################################
        boolean ai_flg = false;

        // ターゲットを見失っている場合
        if( m_Ch_Trg[ch_id] < 0 )
        {
            m_Rw_ChTask[rw_no] = 0;
            m_Rw_ActTask[rw_no] = 4;	// 待機状態に戻す
            return;
        }
        a_dot  = Ch_GetTrgRot( rw_no, m_Ch_Pos[ch_id], m_Ch_Pos[ m_Ch_Trg[ch_id] ] );		// DOT値 自分からターゲットへの方向
        a_dot2 = Ch_GetTrgRot( 0, m_Ch_Pos[ m_Ch_Trg[ch_id] ], m_Ch_Pos[ch_id] );			// DOT値 ターゲットから自分への方向
        a_dis  = Ch_Distance( ch_id, m_Ch_Trg[ch_id] );		// 距離

        // ターゲットが有効な場合 攻撃判定
        if( m_Ch_Hp[ m_Ch_Trg[ch_id] ] >= 0 && m_Ch_RwEntryFlg[ m_Ch_Trg[ch_id] ] == true )
        {
            ai_flg = Ch_AiAttackProc( rw_no, ch_id, a_dot, a_dot2, a_dis );
        }

        // 攻撃モーション指定がある場合
        if( ai_flg == true ) m_Rw_AiOrder[rw_no] = 4;
        // 攻撃判定なしの場合のみ移動モーション指定（攻撃OK＆射程外ならば追従）
        else                 ai_flg = Ch_AiMoveProc( rw_no, ch_id, a_dot, a_dot2, a_dis );

        // 再設定
        if( ai_flg == true ) m_Rw_ChTask[rw_no] = 0;

        // ## アクション設定 ########################################################
        if( m_Rw_ChTask[rw_no] == 0 )
        {
            m_Rw_ActSpeedUp[rw_no] = false;
            m_Rw_Count[rw_no] = 0;

            // 行動初期モーション
            if( m_Rw_AiOrder[rw_no] == 1 && m_Ch_Trg[ch_id] >= 0 )
            {
                if(m_Rw_State[rw_no] != 1)
                {
                    // タイプによってキャンセル確率を調整
                    switch( m_Ch_Type[ch_id] )
                    {
                        case 1: m_Rw_ActCancelP[rw_no] = 20; break;
                        case 2: m_Rw_ActCancelP[rw_no] = 15; break;
                        case 3: m_Rw_ActCancelP[rw_no] = 30; break;
                    }
                }
                m_Rw_ActNo[rw_no] = GetActionNo( rw_no, 1, 0 );
                m_Rw_ChTask[rw_no] = 1;
            }
            // 行動追尾モーション
            else if( m_Rw_AiOrder[rw_no] == 2 && m_Ch_Trg[ch_id] >= 0 )
            {
                if( m_Rw_State[rw_no] != 2 )
                {
                    // タイプによってキャンセル確率を調整
                    switch( m_Ch_Type[ch_id] )
                    {
                        case 1: m_Rw_ActCancelP[rw_no] = 30; break;
                        case 2: m_Rw_ActCancelP[rw_no] = 20; break;
                        case 3: m_Rw_ActCancelP[rw_no] = 80; break;
                    }
                }
                m_Rw_ActNo[rw_no] = GetActionNo( rw_no, 2, 0 );

                // ユニットタイプで走りを制限
                if( m_Ch_Type[ch_id] == 1 || m_Ch_Type[ch_id] == 2 ) m_Rw_ActSpeedUp[rw_no] = true;
                m_Rw_ChTask[rw_no] = 2;
            }
            // 停止投下モーション
            else if( m_Rw_AiOrder[rw_no] == 14 )
            {
                m_Rw_Count[rw_no] = 0;
                m_Rw_ActNo[rw_no] = GetActionNo( rw_no, 0, 0 );
                m_Rw_ChTask[rw_no] = 3;
            }
            // 停止弾発モーション
            else if( m_Rw_AiOrder[rw_no] == 15 )
            {
                m_Rw_Count[rw_no] = 0;
                m_Rw_ActNo[rw_no] = GetActionNo( rw_no, 0, 0 );
                m_Rw_ChTask[rw_no] = 4;
            }
            // 追尾弾発モーション
            else if( m_Rw_AiOrder[rw_no] == 16 )
            {
                m_Rw_Count[rw_no] = 0;
                m_Rw_ActNo[rw_no] = GetActionNo( rw_no, 2, 0 );
                m_Rw_ChTask[rw_no] = 5;
            }
            // プレイヤーキャラ攻撃待機
            else if( m_Rw_AiOrder[rw_no] == 11 && m_Ch_Trg[ch_id] >= 0 )
            {
                m_Rw_Count[rw_no] = 0;
                m_Rw_ChTask[rw_no] = 0;
                m_Rw_ActTask[rw_no] = 7;
                return;
            }
            // プレイヤーキャラ攻撃モーション
            else if( m_Rw_AiOrder[rw_no] == 4 && m_Ch_Trg[ch_id] >= 0 )
            {
                m_Rw_Count[rw_no] = 0;
                m_Rw_ChTask[rw_no] = 0;
                switch( m_Ch_Type[ch_id] )
                {
                    case 1: m_Rw_ActTask[rw_no] = 8; break;
                    case 2: m_Rw_ActTask[rw_no] = 10; break;
                    case 3: m_Rw_ActTask[rw_no] = 9; break;
                }
                return;
            }
            // 待機モーション
            else
            {
                if( m_Rw_State[rw_no] != 0 )
                {
                    // タイプによってキャンセル確率を調整
                    switch( m_Ch_Type[ch_id] )
                    {
                        case 1: m_Rw_ActCancelP[rw_no] = 20; break;
                        case 2: m_Rw_ActCancelP[rw_no] = 15; break;
                        case 3: m_Rw_ActCancelP[rw_no] = 30; break;
                    }
                }
                m_Rw_ActNo[rw_no] = GetActionNo( rw_no, 0, 0 );
                m_Rw_ChTask[rw_no] = 99;
            }
        }

        // ## アクション実行 ########################################################
        switch( m_Rw_ChTask[rw_no] )
        {
            case 1:	// 追尾(歩き)
                Ch_Chase( rw_no, ch_id, a_dot, 4 );
                m_Rw_Count[rw_no]++;
                break;
            case 2:	// 追尾(走り)
                Ch_Chase( rw_no, ch_id, a_dot, 5 );
                m_Rw_Count[rw_no]++;
                break;

            // 停止アクション投下・弾発
            case 3:
            case 4:
                // 10フレーム時 アクション変更
                if( m_Rw_Count[rw_no] == 10 )
                {
                    if(m_Rw_ChTask[rw_no] == 3)
                        m_Rw_ActNo[rw_no] = GetActionNo( rw_no, 1, 0 );
                    else
                        m_Rw_ActNo[rw_no] = GetActionNo( rw_no, 2, 0 );

                    m_Rw_Trans[rw_no].rotationY( m_Ch_Rot[ch_id] );
                    m_Rw_ActRepFlg[rw_no] = false;
                }
                // 10フレーム以降は移動
                if( m_Rw_Count[rw_no] >= 10 )
                {
                    if( m_Rw_ChTask[rw_no] == 3 )
                    {
                        Ch_Walk( rw_no, ch_id, BioData.m_EnDataList[ m_Ch_DataNo[ch_id] ][4] ); // 追尾歩き速度
                    }
                    else
                    {
                        Ch_Walk( rw_no, ch_id, BioData.m_EnDataList[ m_Ch_DataNo[ch_id] ][5] );
                    }
                }

                if( 10 >= m_Rw_Count[rw_no] )
                {
                    m_Rw_Count[rw_no]++;
                }
                else if( m_Rw_ActEndFlg[rw_no] )
                {
                    m_Rw_Count[rw_no] = 31;
                }
                break;

            // クリア領域へ移動
            case 5:
                m_3D_CalVec.x = BioData.m_KirikaePointData[ BioData.m_BgClearPointNo[m_IsRoomNo] ][ 1 ];
                m_3D_CalVec.y = BioData.m_KirikaePointData[ BioData.m_BgClearPointNo[m_IsRoomNo] ][ 2 ];
                m_3D_CalVec.z = BioData.m_KirikaePointData[ BioData.m_BgClearPointNo[m_IsRoomNo] ][ 3 ];	//クリア領域

                a_dot = Ch_GetTrgRot( rw_no, m_Ch_Pos[ch_id], m_3D_CalVec );		// DOT値 自分からクリア領域への方向

                // 移動中の追尾処理
                if( a_dot <= 2000 && a_dot >= -2000 )
                {
                    Ch_Chase( rw_no, ch_id, a_dot, 5 );
                }
                // その他の場合は所定の位置に向く
                else
                {
                    rot = 0;
                    if( a_dot > 0 )         rot = 60;
                    else if( a_dot < 0 )    rot = -60;

                    m_3D_CalTrans2.rotationY( rot );
                    m_Rw_Trans[rw_no].multiply( m_3D_CalTrans2 );
                }
                break;

            // 移動
            case 99:
                if( a_dot != 0 )
                {
                    rot = 0;
                    if( a_dot > 0 )         rot = 60;
                    else if(a_dot < 0 ) 	rot = -60;

                    m_Ch_Rot[ch_id] += rot;
                    m_3D_CalTrans2.rotationY( rot );
                    m_Rw_Trans[rw_no].multiply( m_3D_CalTrans2 );
                }

                if( m_Rw_AiOrder[rw_no] == 13 && Ch_FootRecovery( rw_no, ch_id ) ) break;
                else m_Rw_Count[rw_no]++;
                break;
        }

		// ## 民間人判定処理 ########################################################
        if( BioData.m_EnDataList[ m_Ch_DataNo[ch_id] ][9] == 13 )
        {
            // ポイントまでの距離を計算
            m_3D_CalVec.x = BioData.m_KirikaePointData[ BioData.m_BgClearPointNo[m_IsRoomNo] ][ 1 ] - m_Ch_Pos[ch_id].x;		//クリア領域
            m_3D_CalVec.z = BioData.m_KirikaePointData[ BioData.m_BgClearPointNo[m_IsRoomNo] ][ 3 ] - m_Ch_Pos[ch_id].z;
            m_3D_CalVec.y = 0;
            a_dis = Util3D.sqrt( m_3D_CalVec.x * m_3D_CalVec.x + m_3D_CalVec.z * m_3D_CalVec.z );

            // 一定距離まで進んだら連れ去る
            if( a_dis <= 200 )
            {
                // 民間人を非表示
                m_Ch_DrawFlg[ch_id] = false;
                m_Ch_IsFlg[ch_id] = false;

                m_Ch_Rot[ch_id] += rot;
                m_Ch_Num[ch_id]--;
                if( m_Ch_Type[ch_id] == 4 || m_Ch_Type[ch_id] == 5 )
                SetDrawMessage( 6, 3, 0, false );

                // 民間人救出数更新
                m_Sta_HelpSiminNum++;

                // 指定されている最大数から配置
                if( 0 < m_Ch_Num[ch_id] )
                {
                    SetCharData( ch_id, m_Ch_DataNo[ch_id], m_Ch_DefRoom[ch_id], m_Ch_DefPos[ch_id], m_Ch_DefRot[ch_id], m_Ch_Num[ch_id] );
                }

                // ロウデータを解放
                m_Rw_IsFlg[rw_no] = false;
            }

            return;
        }

		// ## ターゲットロスト処理 ########################################################
		// ターゲットを見失ったら待機状態に戻す
		if( Ch_TrgBrakeCheck( rw_no, ch_id, a_dis, a_dot, BioData.m_EnDataList[ m_Ch_DataNo[ch_id] ][11] ) )
        {
            m_Rw_DefAiId[rw_no] = 0;
            m_Ch_TrgCancelFlg[ch_id] = true;
            m_Ch_Trg[ch_id] = -1;
            m_Rw_ChTask[rw_no] = 0;
            m_Rw_Count[rw_no] = 0;
            m_Rw_ActTask[rw_no] = 4;
        }
    }
}
