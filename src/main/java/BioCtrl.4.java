import com.melvinor.mascotcapsule.Vector3D;
import java.util.Random;

//ゲーム処理クラス BioCtrl
public final class BioCtrl implements J_DeviceConstants2,BioCtrlConstants,BioDataConstants ,BioSystemConstants{


	//キャラデータ//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public boolean[]	m_Ch_IsFlg;					// キャラの生存状態
	public int[]			m_Ch_Type;					// キャラのタイプ(プレイヤー、敵、ＮＰＣなど)
	public int[]			m_Ch_Hp;						// キャラのＨＰ
	public int[]			m_Ch_Room;					// キャラが存在しているMAP番号
	public int[]			m_Ch_PosNo;					// キャラが存在しているPosNo
	public byte[]		m_Ch_Num;				// キャラ１つあたりの数
	public int[]			m_Ch_DefRoom;				// キャラの初期状態での存在MAP番号
	public Vector3D[]	m_Ch_DefPos;		// キャラの初期状態での位置
	public int[]			m_Ch_DefRot;				// キャラの初期状態での向き


	//アイテムデータ//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public boolean[]	m_Itm_IsFlg;					// アイテムの存在状態
	public byte[]		m_Itm_Id;					// アイテムＩＤ
	public Vector3D[]	m_Itm_Pos;					// アイテムの位置
	public byte[]       m_Itm_Atb;					// アイテム属性
	public int[]			m_Itm_IsRoom;				// アイテムの存在MAP番号
	public int[]			m_Itm_PosNo;			// アイテムが存在しているPosNo
	public byte         m_Itm_Max;					// アイテムの総数
	public int[]			m_Itm_YHosei;				// アイテムの縦位置 補正値//0～64:1:32:2:16

	//ミッションデータ情報//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public  byte m_Mi_TypeId;				//ミッションタイプ

	public	boolean m_Mi_ClearFlg;			//目的達成フラグ
	public	int 		m_Mi_ClearNo;			//目的達成の為の条件――
	public	int 		m_Mi_ClearAtb;			//条件１	：	プレイヤーの状態
														  //	条件２ ：	指定した部屋の状態

	public  boolean m_Mi_FailFlg;			//失敗フラグ

	public	int 		m_Mi_FailNo;			//失敗することの為の条件
														  //　プレイヤーの状態、、

	public  byte	m_Mi_MoveArea;			//プレイヤーの移動できる範囲

	public  int m_Mi_Time;					 		//制限時間
	public  int	m_Mi_TimeUpPoint;			//時間切れ減点ポイント
	public  int m_Mi_TimeUpDrawCount;		//時間切れ減点ドロー＆フェードカウント
	public	int		m_Mi_HyoukaNo;			//評価No
	public	int		m_Mi_HyoukaAtb1;			//評価属性１
	public	int		m_Mi_HyoukaAtb2;			//評価属性２
	public  boolean m_Mi_TimeAddFlg;      //時間制限加算無いフラグ
	public	boolean	m_Mi_CanMoveFlg;		//プレイヤー移動可フラグ
	public	boolean	m_Mi_DmgWaitFlg;		//ダメージドロー＆ウェイトフラグ

	public	int		m_Mi_DeadEnNum_All;		//＊死んだ敵コントロール総数
	public  int m_Mi_EnemyMax;			//最大敵総数
	public  byte m_Mi_HaveKeyItemNum;			//所持キーアイテム数
	public  byte m_Mi_HaveClrKeyNum;			//クリア時に必要な所持キーアイテム数
	public  byte m_Mi_HaveNorItemNum;			//所持する自動回復アイテム数

	public  byte[] m_Mi_GetKeyItem;		//取得してたキーアイテムIDs
	public  boolean m_Mi_OiutiFlg;		//完全おいーち達成フラグ*
	public	boolean m_Mi_NotBg13DeadFlg;		//BG３以外に戦闘したフラグ*
	public	boolean m_Mi_FirstAttackFlg;		//初撃与えフラグ+ワンダーランド有効
	public	boolean m_Mi_EscapeFlg;				//逃走フラグ+ワンダーランド無効
	public	boolean m_Mi_CanEscapeFlg;		//逃走可フラグ
	public	byte[]	m_Mi_EnNumIsBg;		//＊エネミーの居る部屋情報
	public	boolean[]	m_Mi_SiminIsBg;		//＊一般人の居る部屋情報

	public	boolean[]	m_Mi_DeadEnType;		//＊死んだ敵の種類
	public  int[] m_Mi_Score;			        //得点状況
	public  int	m_Mi_TotalScore;				//トータル得点
	public  byte m_Mi_Grade;						//ランクグレード
	public  int m_Mi_DeadEnNum_Zo;				//＊死んだ　ゾンビ総数
	public  int m_Mi_DeadEnNum_Ha;				//＊死んだ　はいえな　総数
	public  int m_Mi_DeadEnNum_Tu;				//＊死んだ　つんふーら　総数
	public  int m_Mi_DeadEnNum_Dai2;				//＊死んだ　だい２　総数




	public  int m_Mi_PlTotlaDmg;					//＊*プレイヤートータルダメージ
	public  int m_Mi_CriticalNum;					//＊クリティカル回数
	public  byte m_Mi_ItemUsedNum;               //アイテム使用回数
	public  byte m_Mi_HaveStartItemNum;  		       //スタート時所持アイテム数
	public  boolean m_Mi_PlDmgFlg;				//ミッション間ダメージ有無フラグ*

	public  boolean m_Mi_VibFlg;				//振動フラグ
	public  byte m_Mi_VibCount;				//振動カウント

	public  boolean m_Mi_VibRoomChgFlg;		//振動によるマップ移動可フラグ




	//ステータスデータ///////////////////////////////////////////////////////////////////////////////////////
	public	int		m_Sta_TamaNum;				//所持弾数
	public	int		m_Sta_ShotTamaNum;	//発射済み弾数
	public  byte m_Sta_HelpSiminNum;		//一般人救助　数
	public  byte m_Sta_Status;
							//状態１（通常）
							//状態２（疲労）
							//状態３（錯乱）
							//状態４（毒）
							//状態５（麻痺）
							//状態６（重症スタート）

	public	byte[]		m_Sta_Item;				//現在のアイテム
							//																	＊：アイテム1
							//																	＊：アイテム2
							//																	＊：アイテム3
							//																	＊：アイテム4
	public	byte[]		m_Sta_Wepon;			//現在の装備
	BioData m_BioData;
	public	int				m_RandP;						//ランダム値

	public boolean m_DataLoadFlg;		//データロードフラグ
	public int m_MainTask;
	public int m_PaintTask;
	public int m_SubTask;
	public boolean m_OneSecFlg;			//＊一秒間でのタイム減算フラグ
	public boolean m_TskChangeFlg;		//＊タスクチェンジフラグ

	public int  m_NowMissionId;		//＊＊現在のミッションID

	public boolean m_PlRunFlg;				//プレイヤー走るフラグ
	public  int	m_PlCurCont;			//プレイヤー現コンディション
	public	int	m_PlCurRot;				//プレイヤー現方向
											//楕円が縦長の時・・・　北＝０、東＝１、南＝２、西＝３
											//楕円が横長の時・・・　北東＝０、南東＝１、南西＝２、北西＝３
	public	int	m_PltColNo;				//＊プレイヤー＋ライトの色番号
	public	int	m_MissionChMax;			//＊ミッションのキャラ総数


	public   boolean      m_MisTimeCountFlg;			    //ミッション秒数カウントフラグ
	public	boolean	m_MisStartFlg;			//＊ミッションスタートフラグ
	public	boolean	m_MisPlayStopFlg;		//＊ミッション停止フラグ
	public	byte		m_MisDrawInfo;			//＊ミッション情報表示状態
	//					0：アイテム、　１：敵
	//					２：弾倉　３：時間　４：時間切れメッセージ　５：回復

	public	boolean[]	m_RoomNameDrawFlg;		//部屋の名称表示フラグ（セーブ用）
	//m_RoomNameDrawFlg[0] 名前 m_RoomNameDrawFlg[1] 位置表示

	public  int  m_ChangeRoomType;          //＊チェンジルーム種別
	public  int  m_BgMoveChNum;            //＊BG移動処理キャラ数




	Random  m_Rand;
	public boolean m_DrawMessFlg;       //＊＊メッセージ表示フラグ
	public boolean m_RepDrawMessFlg;    //＊＊リプレイ表示フラグ

	//**************************************************************************
	//**************** ミッションセット用変数
	//**************************************************************************

	int[] m_Mission;
	int m_MisSettingCnt;						//ミッションセット処理カウント
	int m_MisMaxSettingCntMax;				//セット処理カウント最大
	int m_ReLoadCount;

	//**************************************************************************
	//**************** デバッグ用変数
	//**************************************************************************
	int m_Deb_DrawCount1;
	int m_Deb_DrawCount2;
	int m_Deb_DrawCount3;
	int m_Deb_DrawCount4;
	int m_Deb_DrawCount5;

	int m_Deb_DrawData1;
	int m_Deb_DrawData2;
	int m_Deb_DrawData3;

	int m_Deb_KyouseiGrade;

	//**************************************************************************
	//**************** ミッションデータセットを行う
	//**************************************************************************
	public boolean M_MissionSet(){

		boolean err_flg = false;
		//ミッションセット処理//////////////////////////////////////////////////////////////////////////////////////////////////////////
		switch(m_SubTask){
		case 0://フラグ、カウンタのリセット//////////////////////////////////////////////////////////////////////////////////////////
			m_MisSettingCnt = 0;			//カウンターリセット
			m_MisMaxSettingCntMax = 38;
			Term();
			m_ReLoadCount ++;
			if(m_ReLoadCount > 3){
				m_BioData.m_NetErrorId = 17;
			}
			m_SubTask++;
			break;
		case 1://ロード/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
			m_DataLoadFlg = true;
			m_SubTask++;
			break;

		case 2:
			//ミッションCSVの読み出し/////////////////////////////////////////////////////////////////////////////////////////////////
			m_Mission = m_BioData.GetMissionCsv(m_BioData.GetFileData(24,-1),m_NowMissionId);

			if(m_Mission == null){
				err_flg = true;
				break;
			}
			m_SubTask++;
			break;

		case 3:
			//プレイヤー移動範囲をミッションデータ格納/////////////////////////////////////////////////////////////////////////////////
			m_Mi_MoveArea  = (byte)m_Mission[20];

			m_SubTask++;
			break;

		case 4:
			//キャラセットデータ格納/////////////////////////////////////////////////////////////////////////////////////////////////////
			int a_buf[] = new int[500];
			a_buf = m_BioData.ReadCsv(m_BioData.GetFileData(31,-1));
			if(a_buf == null){
				err_flg = true;
				break;
			}
			for(int ch_id = 0;ch_id < m_Mission[23];ch_id++){
				m_Ch_IsFlg[ch_id] = false;
			}

			for(int ch_id = 0; ch_id < m_Mission[23]; ch_id++){

				int ch_data_no = m_Mission[ 25 + (ch_id * 4) + 0 ];	//キャラＩＤ
				int ch_pos_no = m_Mission[ 25 + (ch_id * 4) + 1 ];	//配置座標NO
				int ch_rot =m_Mission[ 25 + (ch_id * 4) + 2 ]; // *-* 向き
				int ch_num =m_Mission[ 25 + (ch_id * 4) + 3 ];    //*-*配置数



				if( ch_pos_no >= 0 ) {
					//初期座標が指定されている場合

					int ch_room = a_buf[ (ch_pos_no * 3) + 0 ];		//キャラ初期存在ロケーション
					m_Ch_DefPos[ch_id].x =  a_buf[ (ch_pos_no * 3) + 1 ];	//キャラ初期Ｘ座標
					m_Ch_DefPos[ch_id].y =  0;											//キャラ初期Ｙ座標
					m_Ch_DefPos[ch_id].z =  a_buf[ (ch_pos_no * 3) + 2 ];	//キャラ初期Ｚ座標
					m_Ch_DefRot[ch_id] = m_Mission[ 25 + (ch_id * 4) + 2 ];	//キャラ初期向き
					m_Ch_PosNo[ch_id] = ch_pos_no;

					SetCharData(ch_id,ch_data_no,ch_room,m_Ch_DefPos[ch_id],ch_rot,ch_num);


					m_Ch_DefRoom[ch_id] = ch_room;
				}
			}

			for(int ch_id = 0; ch_id < m_Mission[23]; ch_id++){ //ランダム座標未処理

				boolean rand_ch_flg = false;

				int ch_data_no = m_Mission[ 25 + (ch_id * 4) + 0 ];	//キャラＩＤ
				int ch_pos_no = m_Mission[ 25 + (ch_id * 4) + 1 ];	//配置座標NO
				int  ch_rot =m_Mission[ 25 + (ch_id * 4) + 2 ];	//＊向き
				int ch_num =m_Mission[ 25 + (ch_id * 4) + 3 ];    //＊配置数

				if( ch_pos_no < 0 ) {
					//ランダムに配置
					int bg_no = m_RandP % 15;

					for(int i  = 0; i < 15; i++){

						if(GetMissionMoveArea(m_Mi_MoveArea,bg_no)== true){

							m_RandP = Math.abs(m_Rand.nextInt());
							int pos_no = m_RandP % 6;

							for(int j = 0; j < 6; j++){

								ch_pos_no = (bg_no * 10) + pos_no;

								int z = 0;
								for(z = 0; z < m_Mission[23]; z++){
									if( m_Ch_IsFlg[z] != true) continue;

									if( ch_pos_no == 30  || ch_pos_no == 40) break;

									if( (m_Ch_Room[z] == bg_no) && (m_Ch_PosNo[z] == ch_pos_no) ){
										break;
									}
								}

								if(z >= m_Mission[23]){
									rand_ch_flg = true;
									break;
								}

								pos_no = ch_pos_no + 1;
								pos_no = pos_no % 6;
							}
							if(rand_ch_flg == true) break;
						}
						if(rand_ch_flg == true) break;
						bg_no++;
						bg_no = bg_no % 15;
					}

					int ch_room = a_buf[ (ch_pos_no * 3)+0];		//キャラ初期存在ロケーション
					m_Ch_DefPos[ch_id].x = a_buf[ (ch_pos_no * 3) + 1 ];	//キャラ初期Ｘ座標
					m_Ch_DefPos[ch_id].y = 0;											//キャラ初期Ｙ座標
					m_Ch_DefPos[ch_id].z = a_buf[ (ch_pos_no * 3) + 2 ];	//キャラ初期Ｚ座標
					m_Ch_DefRot[ch_id] = m_Mission[ 25 + (ch_id * 4) + 2];	//キャラ初期向き
					m_Ch_PosNo[ch_id] = ch_pos_no;

					m_RandP = Math.abs(m_Rand.nextInt());
					SetCharData(ch_id,ch_data_no,ch_room,m_Ch_DefPos[ch_id],ch_rot,ch_num);


					m_Ch_DefRoom[ch_id] = ch_room;
				}

			}
			a_buf = null;
			m_MissionChMax = m_Mission[23];

			m_SubTask++;
			break;
		case 5:
			//アイテムデータ格納//////////////////////////////////////////////////////////////////////////////////////////////////////////////
			int a_buf2[] = new int [300];
			a_buf2 = m_BioData.ReadCsv(m_BioData.GetFileData(34,-1));
			if(a_buf2 == null){
				err_flg = true;
				break;
			}
			int s_pos = 25 + (m_Mission[23]*4);

			for(int itm_id = 0; itm_id < 5; itm_id++){
				m_Itm_IsFlg[itm_id] = false;
			}

			for(int itm_id = 0; (itm_id < m_Mission[24])&&(itm_id < 5); itm_id++){

				int ch_pos_no = m_Mission[ s_pos + (itm_id * 3) + 1 ];	//配置座標NO
				if( ch_pos_no > 0 ) {

					m_Itm_IsFlg[itm_id] = true;
					m_Itm_Id[itm_id] = (byte)m_Mission[ s_pos + (itm_id * 3) + 0 ];	//アイテムＩＤ
					m_Itm_Atb[itm_id] = (byte)m_Mission[ s_pos + (itm_id * 3) + 2 ];	//＊属性
					m_Itm_IsRoom[itm_id] = (byte)a_buf2[ (ch_pos_no * 4) + 0 ];		//アイテム初期存在ロケーション
					m_Itm_PosNo[itm_id] = ch_pos_no;
					m_Itm_Pos[itm_id].x = a_buf2[ (ch_pos_no * 4) + 1 ];	//アイテム初期Ｘ座標
					m_Itm_Pos[itm_id].y = a_buf2[ (ch_pos_no * 4) + 2 ];	//アイテム初期Ｙ座標
					m_Itm_Pos[itm_id].z = a_buf2[ (ch_pos_no * 4) + 3 ];	//アイテム初期Ｚ座標
					m_Itm_YHosei[itm_id] = 0;	//アイテムY補正値//0～64:1:32:2:16
				}

			}
			for(int itm_id = 0; (itm_id < m_Mission[24])&&(itm_id < 5); itm_id++){

				int ch_pos_no = m_Mission[ s_pos + (itm_id * 3) + 1 ];		//配置座標NO
				if( ch_pos_no == 0 ) {

					boolean rand_ch_flg = false;
					//ランダムに配置
					int bg_no = m_RandP % 15;

					for(int i  = 0; i < 15; i++){

						if(GetMissionMoveArea(m_Mi_MoveArea,bg_no)== true){

							m_RandP = Math.abs(m_Rand.nextInt());
							int pos_no = m_RandP % 5;

							for(int j = 0; j < 5; j++){

								ch_pos_no = (bg_no * 5) + pos_no;

								if( ch_pos_no != 0 ){
									int z = 0;
									for(z = 0; z < 5; z++){
										if (m_Itm_IsFlg[z] != true) continue;
										if( (m_Itm_IsRoom[z] == bg_no) && (m_Itm_PosNo[z] == ch_pos_no) ){
											break;
										}
									}
									if(z >= 5){
										rand_ch_flg = true;
										break;
									}
								}
								pos_no++;
								pos_no = pos_no % 5;
							}
							if(rand_ch_flg == true) break;
						}
						if(rand_ch_flg == true) break;
						bg_no++;
						bg_no = bg_no % 15;
					}
					if( rand_ch_flg == true) {

						m_Itm_IsFlg[itm_id] = true;
						m_Itm_Id[itm_id] = (byte)m_Mission[ s_pos + (itm_id * 3) + 0 ];	//アイテムＩＤ
						m_Itm_Atb[itm_id] = (byte)m_Mission[ s_pos + ( itm_id * 3) + 2 ];	//＊属性
						m_Itm_PosNo[itm_id] = (byte)ch_pos_no;
						m_Itm_IsRoom[itm_id] = a_buf2[ (ch_pos_no * 4) + 0 ];		//アイテム初期存在ロケーション
						m_Itm_Pos[itm_id].x = a_buf2[ (ch_pos_no * 4) + 1 ];	//アイテム初期Ｘ座標
						m_Itm_Pos[itm_id].y = a_buf2[ (ch_pos_no * 4) + 2 ];	//アイテム初期Ｙ座標
						m_Itm_Pos[itm_id].z = a_buf2[ (ch_pos_no * 4) + 3 ];	//アイテム初期Ｚ座標
						m_Itm_YHosei[itm_id] = 0;	//アイテムY補正値//0～64:1:32:2:16
					}
					m_RandP = Math.abs(m_Rand.nextInt());
				}
			}
			a_buf2 = null;
			m_Itm_Max = (byte)m_Mission[24];

			m_SubTask++;
			break;

		case 6:
			//その他//////////////////////////////////////////////////////////////////////////////////////////////////////////////
			m_PltColNo = 5;
			m_PlCurCont = 0;
			m_PlCurRot = 0;
			m_Sta_ShotTamaNum = 0;
			m_Sta_HelpSiminNum = 0;
			m_Mi_CanMoveFlg = true;
			m_Mi_DmgWaitFlg = false;
			m_Mi_VibFlg = false;
			m_Mi_VibRoomChgFlg = false;
			m_Mi_VibCount = 0;
			m_Mi_TimeUpPoint  = 0;
			m_Mi_TimeUpDrawCount  = 0;

			m_Sta_Status = 6;//状態重症
			m_Sta_TamaNum = 0;					//*****弾数を取得　最初は0

			for(int i = 0; i < m_Sta_Wepon.length; i++){
				if(m_Sta_Wepon[i] >= 0){
					if(BioData.m_PlWepList[ m_Sta_Wepon[i] ][1] != 0){
						m_Sta_TamaNum = BioData.m_PlWepTamaMax[ BioData.m_PlWepList[ m_Sta_Wepon[i] ][1] ];
						if(BioData.m_PlWepList[ m_Sta_Wepon[i] ][1] == 5 && m_Sta_Item[0] == 13){//マグナムの弾倉は２倍になる
							m_Sta_TamaNum += BioData.m_PlWepTamaMax[ BioData.m_PlWepList[ m_Sta_Wepon[i] ][1] ];
						}
					}
				}
			}

			m_OneSecFlg = false;					//＊一秒間でのタイム減算フラグ
			m_DrawMessFlg = false;
			m_RepDrawMessFlg = false;

			m_Mi_Time  = m_Mission[18];
			if(m_Mi_Time > 0 ){//時間制限がある場合
				m_Mi_TimeAddFlg = false;
			}
			else{//時間制限がない場合
				m_Mi_TimeAddFlg = true;
			}

			m_Mi_HyoukaNo = m_Mission[15];
			m_Mi_HyoukaAtb1 = m_Mission[16];
			m_Mi_HyoukaAtb2 = m_Mission[17];


			m_Ch_Hp[0] = 200;


			for(int i = 0;i < m_RoomNameDrawFlg.length; i++){
				m_RoomNameDrawFlg[i] = false;
			}


			if(m_Mission[19] == 6){	//移動不可からの開始の時には弾数が　0にする
				m_Sta_TamaNum = 0;
			}

			switch(m_Mission[21]){
				case 1://HP変化
					m_Ch_Hp[0] = m_Mission[22];
				break;

				case 2:	//状態変化

					switch(m_Mission[22]){
						case 0:
							m_Sta_Status = 4;		//毒状態？
						break;

						case 1:
							m_Sta_Status = 5;		//麻痺状態？
						break;
					}
					break;
			    case 3://弾数変化
					m_Sta_TamaNum = m_Mission[22];			//*****弾数を取得
			    break;

				case 4:		//ライト色変化
					m_PltColNo = 0;
				break;

				case 5:		//プレイヤー移動不可

					m_Mi_CanMoveFlg = false;
					break;

				case 6:		//ダメージ処理
					m_Mi_CanMoveFlg = false;
					m_Mi_DmgWaitFlg = true;
					break;

				case 7:		//ライト色変化
					m_PltColNo = 0;
					m_Sta_TamaNum = m_Mission[22];				//*****弾数を取得
					break;

			}

			if(m_Sta_Item[0] == 8){
				m_PltColNo = 3;		 //UV懐中電灯持ち
			}

//          目的達成フラグ　不達成
			m_Mi_TypeId = (byte)m_Mission[1];
			m_Mi_ClearFlg = false;
			m_Mi_ClearNo = m_Mission[3];
			m_Mi_ClearAtb = m_Mission[4];

//			失敗フラグ	成功
			m_Mi_FailFlg = false;
			m_Mi_FailNo = m_Mission[5];

			m_Mi_TotalScore = 0;

			m_Mi_Grade = 0;

//	ミッション調査フラグ初期化
			m_Mi_DeadEnNum_All = 0;

			m_Mi_DeadEnNum_Zo = 0;
			m_Mi_DeadEnNum_Ha = 0;
			m_Mi_DeadEnNum_Tu = 0;
			m_Mi_DeadEnNum_Dai2 = 0;

			m_Mi_EnemyMax = 0;
			m_Mi_HaveNorItemNum = 0;
			m_Mi_HaveKeyItemNum = 0;
			m_Mi_HaveClrKeyNum = 0;

			m_Mi_PlTotlaDmg = 0;
			m_Mi_CriticalNum = 0;
			m_Mi_ItemUsedNum = 0;


			m_Mi_OiutiFlg = false;
			m_Mi_NotBg13DeadFlg = false;
			m_Mi_FirstAttackFlg = false;

			m_Mi_EscapeFlg = false;
			m_Mi_CanEscapeFlg = false;

			m_Mi_PlDmgFlg = false;

			for(int i = 0; i < 8;i ++){
				m_Mi_Score[i] = 0;
			}

			for(int i = 0; i < 5;i ++){
				m_Mi_GetKeyItem[i] = 0;
			}

			for(int i = 0; i < 15;i ++){
				m_Mi_SiminIsBg[i] = false;
				m_Mi_EnNumIsBg[i] = 0;
			}
			for(int i = 0; i < 9;i ++){
				m_Mi_DeadEnType[i] = false;
			}

			m_Mi_HaveStartItemNum = 0;
			for(int i = 1; i < 4;i ++){	//スタート時所持アイテム数
				if(m_Sta_Item[i] >= 0){
					m_Mi_HaveStartItemNum++;
				}
			}

			//エネミーの居る部屋、一般人の居る部屋を記録
			for(int ch_id = 1;ch_id < m_MissionChMax;ch_id++){
				if(m_Ch_IsFlg[ch_id] == true){

					if( (m_Ch_Type[ch_id] == 1) || (m_Ch_Type[ch_id] == 2) || (m_Ch_Type[ch_id] == 3) ){ //普通の敵
						if(m_Ch_Hp[ch_id] > 0){
							m_Mi_EnemyMax += m_Ch_Num[ch_id];
							m_Mi_EnNumIsBg[m_Ch_Room[ch_id]]++;
						}
					}else{
						m_Mi_SiminIsBg[m_Ch_Room[ch_id]] = true;
					}
				}
			}


			m_Mission =  null;

			m_SubTask = 99;
			break;

		case 99://最後////////////////////////////////////////////////////////////////////////////////////////////////////////////////
			m_DataLoadFlg = false;
			m_PlRunFlg = false;
			m_Deb_DrawCount1 = 0;
			m_Deb_DrawCount2 = 0;
			m_Deb_DrawCount3 = 0;
			m_Deb_DrawCount4 = 0;
			m_Deb_DrawCount5 = 0;

			m_Deb_DrawData1 = 0;
			m_Deb_DrawData2 = 0;
			m_Deb_DrawData3 = 0;

			m_Deb_KyouseiGrade = 0;

			m_ChangeRoomType = 0;		//＊チェンジルーム種別初期化
			m_BgMoveChNum = 0;

			m_ReLoadCount = 0;

			m_MainTask = 1;
			m_PaintTask = 0;
			m_TskChangeFlg = false;
			m_SubTask = 0;

			m_MisStartFlg = false;		//＊ミッションスタートフラグ初期化
			m_MisTimeCountFlg	= false;
			m_MisPlayStopFlg = false;
			m_MisDrawInfo = 0;

			break;
		}


		//エラー時はサブタスクをゼロに///////////////////////////////////////////////////////////////////////////////////////////////////
		if( err_flg ) {
			m_SubTask = 0;
		}

		m_MisSettingCnt++;

		System.gc();

		return true;

 	}//ミッションデータセットを行う

}//ゲーム処理クラス BioCtrl
