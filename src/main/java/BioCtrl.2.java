import com.melvinor.mascotcapsule.AffineTrans;
import com.melvinor.mascotcapsule.Vector3D;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.SkinnedMesh;
import javax.microedition.m3g.Transform;

/*============================================
           ＰＲＥＦＥＲＥＮＣＥＳ
==============================================*/
public final class BioCtrl implements J_DeviceConstants2, BioCtrlConstants, BioDataConstants, BioSystemConstants {
	public BioCanvas 		m_BioCanvas;
	
	//単位行列（4096 = 1.0）
	private int [][]		m_Element_p =  new int[][]{ new int[]{4096, 0, 0, 0}, new int[]{0, 4096, 0, 0}, new int[]{0, 0, 4096, 0} };
	
////キャラクタ管理フラグ  
	public boolean  []	m_Ch_IsFlg = new boolean [20];
	public boolean  []	m_Ch_DrawFlg = new boolean [20];
	public int      []	m_Ch_DataNo = new int   [20];
	public int	    []	m_Ch_Model = new int    [20];
	public int         []	m_Ch_Type = new int		[20];	
	public int         [] m_Ch_Hp = new int       [20]; 		//残りＨｐ
	public int         [] m_Ch_FootHp = new int   [20];  
	public int         [] m_Ch_Trg = new int      [20];
	public boolean     [] m_Ch_DmgHalf = new boolean [20];
	public boolean	   [] m_Ch_HpKaifuku = new boolean [20];
	public boolean     [] m_Ch_DmgFlg = new boolean [20];
	public boolean	   [] m_Ch_RwEntryFlg = new boolean [20];
	public boolean	   [] m_Ch_TrgCancelFlg = new boolean [20];
	public int         [] m_Ch_Room = new int     [20];
	public int	       [] m_Ch_PosNo = new int	[20];
	public short       [] m_Ch_TrgBrakeCnt = new short[20];
	public int         [] m_Ch_BgMoveCnt = new int[20];
	public boolean     [] m_Ch_TuisekiFlg = new boolean[20];
	public Vector3D [] m_Ch_Pos = new Vector3D [20];
	public int      [] m_Ch_Rot = new int     [20];
	public byte        [] m_Ch_Num = new byte     [20];	
	public int	       [] m_Ch_DefRoom = new int [20];
	public Vector3D [] m_Ch_DefPos = new Vector3D [20];
	public int      [] m_Ch_DefRot = new int     [20];
	public byte        [] m_Ch_WaitTime = new byte [20];
	
////ランダムエンカウント処理管理変数
	public int		   []     m_Rw_CharId = new int[4];
	//動作モード
	private int		   []	  m_Rw_ActTask = new int [ 4 ];
	private int		   []	  m_Rw_ChTask = new int [ 4 ];
	private int		   []	  m_Rw_ChSubTask = new int [ 4 ];
	//アクションモード
	public int		   []	  m_Rw_ActNo = new int [ 4 ];
	public int		   []	  m_Rw_ActFrame = new int [ 4 ];
	public byte        []	  m_Rw_DefAiId = new byte[ 4 ];
	//フラグ				                        
	public boolean     []     m_Rw_DrawFlg = new boolean[4];
	public boolean     []     m_Rw_IsFlg = new boolean[4];
	public boolean     []     m_Rw_ActRepFlg = new boolean[4];
	public boolean     []     m_Rw_ActEndFlg = new boolean[4];
	public boolean     []     m_Rw_TouchEn = new boolean[4];
	public boolean     []     m_Rw_ActSpeedUp = new boolean[4];
	public boolean     []     m_Rw_CanAtkFlg = new boolean[4];
	public boolean     []     m_Rw_PlSerchFlg = new boolean[4];	
	public byte	       []	  m_Rw_State = new byte [ 4 ];
	public byte	       []	  m_Rw_AtkState = new byte[ 4 ];
	public byte        []	  m_Rw_AtkKyori = new byte [ 4 ];
	public byte        []	  m_Rw_DmgEnemy = new byte [ 4 ];
	public byte        []     m_Rw_DmgState = new byte [ 4 ];
	public int	       []     m_Rw_AiOrder = new int [ 4 ];
	public int  	   []     m_Rw_ActCancelP = new int[ 4 ];
	public int         []     m_Rw_TouchKabe = new int[4];		
	public int		   []     m_Rw_ZuriKabe = new int[ 4 ];
		
	public AffineTrans [] m_Rw_Trans = new AffineTrans [ 4 ];

	//汎用カウンタと汎用データ
	private int	       []	  m_Rw_FootCount = new int[ 4 ];
 	private int	       []	  m_Rw_AtkWaitTime = new int [ 4 ];
	private boolean    []	  m_Rw_AtkHitFlg = new boolean [ 4 ];
	private int		   []	  m_Rw_Data = new int [ 4 ];
	private int		   []	  m_Rw_Count = new int [ 4 ];  
	public int		   []     m_Rw_HitType = new int [ 4 ];
	public int		   []     m_Rw_HitNum = new int [ 4 ];
	public int		   []     m_Rw_HitActFrame = new int [ 4 ];
	
	public int         [] m_Rw_EntryWait = new int [ 4 ];
	public int	       [] m_Rw_YHosei = new int [ 4 ];
	public int	       [] m_Rw_KyoriToPlayer = new int [ 4 ];

	
////アイテム管理フラグ                            
	public boolean     []	  m_Itm_DrawFlg = new boolean[5];
	public boolean     []     m_Itm_IsFlg = new boolean[5];
	public byte        []     m_Itm_Id = new byte[5];
	public Vector3D [] m_Itm_Pos = new Vector3D [5];
	public byte        []     m_Itm_Atb = new byte[5];	
	public int		   []	  m_Itm_IsRoom = new int [ 5 ];
	public int         [] m_Itm_PosNo = new int         [5];   
	public byte            m_Itm_Max = 0;			//アイテムの最大数
	public byte            m_Itm_Count = 0;
	public byte            m_Itm_GetItmId = -1;		//取得したアイテムＩＤ
	public int		   []	  m_Itm_YHosei = new int  [ 5 ];

////ミッション用制御
	public byte            m_Mi_TypeId = 0;	
	public boolean         m_Mi_ClearFlg = false;	// ミッション成功条件は達成したか
	public int       	   m_Mi_ClearNo = 0;		// ミッション成功条件番号
	public int       	   m_Mi_ClearAtb = 0;       //ミッション成功条件属性                   
	public boolean         m_Mi_FailFlg = false;	// もう無理　ミッション　失敗しないと死なないブラッドも有り
	public int       	   m_Mi_FailNo = 0;			// ミッション失敗条件番号
	public byte            m_Mi_MoveArea = 0;		//移動可能エリア
	public int       	   m_Mi_Time = 0;			// 制限時間が有る場合の設定　時間
	public int       	   m_Mi_TimeUpPoint = 0;    // 制限時間オーバー発生部屋
	public int             m_Mi_TimeUpDrawCount = 0;
	public int       	   m_Mi_HyoukaNo = 0;		// 評価番号
	public int       	   m_Mi_HyoukaAtb1 = 0;		// 評価属性１
	public int       	   m_Mi_HyoukaAtb2 = 0;		// 評価属性２
	public boolean	       m_Mi_DrawTimeFlg = false;
	public boolean		   m_Mi_TimeAddFlg = true;
	public boolean		   m_Mi_CanMoveFlg = true;  //移動可能か
	public boolean		   m_Mi_DmgWaitFlg = false;	//ダメージ後硬直管理させる説明走らないと死なないのに対処
	public int		       m_Mi_DeadEnNum_All = 0;	//敵を全滅させる		
	public int	           m_Mi_EnemyMax = 0;
	public byte    	       m_Mi_HaveKeyItemNum = 0;	//持っているキーアイテムの数
	public byte    	       m_Mi_HaveClrKeyNum = 0;
	public byte    	       m_Mi_HaveNorItemNum = 0;	//持っているノーマルアイテムの数
	public byte         [] m_Mi_GetKeyItem = new byte[5];	//持っているキーアイテム
	public boolean	       m_Mi_OiutiFlg = false;
	public boolean	       m_Mi_NotBg13DeadFlg = false;
	public boolean	       m_Mi_FirstAttackFlg = false;
	public boolean	       m_Mi_EscapeFlg = false;
	public boolean	       m_Mi_CanEscapeFlg = false;
	
	public byte         []     m_Mi_EnNumIsBg = new byte[15];
	public boolean      [] 	  m_Mi_SiminIsBg = new boolean[15];
	public boolean      []     m_Mi_DeadEnType = new boolean[9];

/*============================================
        クラスコンストラクター(BioCtrl)
==============================================*/
	
	BioCtrl(BioCanvas BioCanvas) 
	{
//リザルト画面用
		m_Mi_Score = new int[8];
		m_Mi_TotalScore = 0;
		m_Mi_GradePoint = 0;
		m_Mi_Grade = 0;
		m_Mi_DeadEnNum_Zo = 0;
		m_Mi_DeadEnNum_Ha = 0;
		m_Mi_DeadEnNum_Tu = 0;
		m_Mi_DeadEnNum_Dai2 = 0;
		m_Mi_PlTotlaDmg = 0;
		m_Mi_CriticalNum = 0;
		m_Mi_ItemUsedNum = 0;
		m_Mi_HaveStartItemNum = 0;
		m_Mi_PlDmgFlg = false;
		m_Mi_VibFlg = false;
		m_Mi_VibCount = 0;
		m_Mi_VibRoomChgFlg = false;
////ステータス情報                                
		m_Sta_TamaNum = 0;		//弾数
		m_Sta_ShotTamaNum = 0;		//使用弾数
		m_Sta_HelpSiminNum = 0;	//救出
		m_Sta_Status = 0;	
		m_Sta_Item = new byte[4];	
		m_Sta_Wepon = new byte[2];	

////汎用　ＣＯＮＳＴ　ＢＵＦＦＥＲ								 
		m_RandP = 0;				//ランダム

//// ＱＴＲＮ関連
		m_DataLoadFlg = false;		/*! データ読み込み完了フラグ*/	

		m_OderIntrType = 0;		/*! サウンドオーダー割り込み無効時*/
		m_OderBmgNo = 0;		/*! サウンドオーダー（BGM）ＮＯ*/
		m_OderSeNo = 0;			/*! サウンドオーダー（SE）ＮＯ*/
		/*! タスク管理変数 */
		m_MainTask = 0;		/*! メイン処理タスク*/
		m_PaintTask = 0;		/*! 描画処理タスク*/
		m_SubTask = 0;			/*! サブ処理タスク*/
		m_LoadBackMainTask = 0;	/*! 読み込み前メインタスク*/
		m_LoadBackSubTask = 0;		/*! 読み込み前サブタスク*/
		m_Pl_AttackWepTask=0;	/*! 現在の武器*/
		m_OneSecFlg = false;
		m_LoadWaitCount = 0;
		m_MainBrakeFlg = false;
		m_TskChangeFlg=false;		/*! タスクチェンジフラグ*/
		m_NowMissionId=0;         /*! 選択中のミッションＩＤ*/

/// プレイヤー処理管理情報
		m_PlDataNo=1;			/*! プレイヤーデータ管理*/
		m_PlTexNo=0;
		m_b_PlDataNo=1;			/*! プレイヤーデータ管理*/
		m_IsRoomNo = 0;			/*! 現在の部屋ＮＯ*/
		m_PlFirstTrg=0; 		/*! プレイヤーリロック取得フラグ*/
		m_PlMutekiTime=0;		/*! プレイヤー無敵タイム*/
		m_PlAtkTameTime=0;		/*! プレイヤー攻撃タメタイム*/
		m_PlRunFlg=false;		/*! プレイヤーＤＡＳＨ中*/
		m_PlFuriCount=0;		/*! プレイヤー振り向きカウント*/	
		m_b_PlPosX=0;				/*! プレイヤー変更前初期位置Ｘ*/
		m_b_PlPosZ=0;				/*! プレイヤー変更前初期位置Ｚ*/
		m_PlCurCont=0;			/*! プレイヤーカーソルコントロール*/
		m_PlCurRot=0;			/*! プレイヤーカーソルコントロール*/
		m_PlTrgRwNo=-1;			/*! プレイヤーリロック敵ＮＯ*/
		m_PlBgMoveFlg=true;		/*! プレイヤーＢＧ動き出し用*/
		m_PlRoomMoveFlg=true;	/*! プレイヤー移動するか*/
		m_PltColNo=0x05;		/*! プレイヤー当たり判定ＮＯ*/	

/// ミッション関連
		m_MissionChMax=0;			/*! ミッションキャラＭＡＸ*/
		m_RoomCharMax=0;			/*! ルームキャラＭＡＸ（ランダムエンカウント*/
		m_MisTimeCountFlg=false;	/*! ミッショントータル時間アドタイムフラグ*/	
		m_MisStartFlg=false;		/*! ミッション開始フラグ*/		
		m_MisPlayStopFlg=false;		/*! ミッションプレイ中の一時停止*/	
		m_MisDrawInfo=0;			/*! ミッション描画フラグ*/
		m_MisInfoCount=0;

//*カメライベント条件処理*/
		m_RoomNameDrawFlg = new boolean[8];
	
//*移動出現情報*/
		m_Sit_ActNo = 0;
		m_Sit_ActFrame = 0;
		m_Sit_PosX=0;
		m_Sit_PosY=0;
		m_Sit_PosZ=0;
		m_Sit_DrawFlg=false;
		m_Sit_ActStopFlg = false;
		m_Sit_ActEndFlg=false;			

//キー操作情報
		m_KeyMode=0;		/*! システムのキーコントロール*/
		m_AutoSearchFlg=true; /*! システムの自動ターゲット化*/
      						  		   			  
//ＢＧ制御			
		m_RoomPosNo=0;				/*! プレイヤーＢＧ位置フラグ*/
		m_ChangeRoomType=0;	/*! ルーム切り替えタイプ　０：読み込のみ １：描画更新だけ*/
		m_BgMoveChId= new int[4]; //!外部から移動させる場合使う静止時にＢＧを動かす
		m_BgMoveChDis= new int[4];
		m_BgMoveChVec= new int[4][2];
		m_BgMoveChNum=0; //!外部から移動させる場合使う静止時にＢＧを動かす
						   
//当たり判定データ
		m_AtariPos=new short[76][3];
		m_KabeNum=0;
		//当たってる壁を削除対象にセット
		m_KirikaeKabeFlg = new boolean[19];
		//当たってる壁情報を記録
		m_IsKabeCheckFlg = new boolean[19];
	
		m_NaviIcon = new int[2][3];	

//システム用宣言
		m_Rand = new Random(System.currentTimeMillis());

		m_Font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

//============//デバッグ//===========
		m_DrawMessFlg = false;
		m_RepDrawMessFlg = false;
		m_DrawMessCount = 0;
		m_DrawMessStr1 = "\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0";
		m_DrawMessStr2 = "\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0\u201a\u00a0";
		m_DrawMessPosX=0;

		m_DrawAnimDmgColCount=0;

		m_PrimVtx =  new int[12];

//ミッション関連                                  
		m_Mission = new int [119];
	
		//データ読込用CONSTバッファ
		m_DataBuf1 = new byte [40720];
		m_DataBuf2 = new byte [40720];
	
		m_MisSettingCnt = 0;
		m_MisDrawSettingCnt = 0;
		m_MisMaxSettingCntMax = 0;
		m_LoadGcWaitCount = 0;
	
		m_ReLoadCount = 0;
	
		m_Deb_DrawCount1=0;
		m_Deb_DrawCount2=0;
		m_Deb_DrawCount3=0;
		m_Deb_DrawCount4=0;
		m_Deb_DrawCount5=0;
		m_Deb_DrawData1=0;
		m_Deb_DrawData2=0;
		m_Deb_DrawData3=0;

		m_Deb_KyouseiGrade=0;

		/*============================================
				    パーティクル関連
		==============================================*/
		m_MaxPrimCnt = 0x00FF;  // プリミティブのMAX数

		m_nPrimOfs = 0;  // プリミティブ数のオフセット
		m_nPrimCnt = 0;  // プリミティブ数
		m_command = 0;
		m_aPrimVtx = null;
		m_aPrimUV = null;

		m_nBankSize = 2;
		m_nVtx_Unit = 0;
		m_nNormal_Unit = 0;
		m_nUV_Unit = 0;
		m_nColor_Unit = 0;

		m_nSoundNo = 0;
		m_nSoundNum = 0;
		m_nAudioNum = 0;
	
		//BGM再起動管理
		m_LoadBgmPlay = false;

		meshFilenames = new String[] {
		    "jill_kni","jill_han","jill_eag","jill_mag","jill_sho","jill_asa","jill_gat","simin","zombie","hunter","nemesis","aim","effect","missionmap","item"
		};

		playerTexFiles =  new String[] {
			"/jil_all.png", "/jil_b.png", "/jil_c.png", "/jil_d.png","/jil_all.png"};										

		roomOverlayImage = new byte[] {0, 1, 1, 1, 1, 0, 1, 1, 1, 0, 1, 2, 2, 2, 0};

		characterModels = new SkinnedMesh[7];
		gameMeshes = new Mesh[2];

		backgroundFileNames = new String[] {
			"bg0.png", "bg1.png", "bg2.png", "bg3.png", "bg4.png", "bg5.png", "bg6.png", "bg7.png", "bg8.png", 
			"bg9.png","bg10.png","bg11.png","bg12.png","bg13.png","bg14.png"};

		meshItemIndex = new int[][] {
		    new int[]{161,166,174,180}, new int[]{177,182,190,196}, new int[]{176,181,189,195,201}, new int[]{195,200,208,214}, 
		    new int[]{173,178,186,192,198}, new int[]{152,157,165,171,177},	new int[]{160,165,173,179,185}, new int[]{100,105}, new int[]{96,101},
		    new int[]{142,147}, new int[]{186,191,199,205,211}, new int[]{28,33}, new int[]{27,34}, new int[]{5,10}, new int[]{7,12}
	    };
		palatteTypes =  new String[] {"_dk", "_neg", "_neg", "_nv", "_neg", null};
	  
		counter = 0;
	
		camTransform = new Transform();

	    m_BioCanvas=BioCanvas;								// メインキャンバスの取得
		m_BioData=new BioData(m_BioCanvas);				// データクラスの作成

		initGraphics();
		initLight();
		initBackground();
		initCamera();
		initCompositingMode();
	}

}
