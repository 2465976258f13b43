import com.melvinor.mascotcapsule.ActionTable;
import com.melvinor.mascotcapsule.AffineTrans;
import com.melvinor.mascotcapsule.Vector3D;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.SkinnedMesh;
import javax.microedition.m3g.Transform;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;
import com.melvinor.mascotcapsule.Util3D;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.IndexBuffer;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

/** BioHazard キャラクタ管理 & ミッション管理 クラス */
public final class BioCtrl implements J_DeviceConstants2, BioCtrlConstants, BioDataConstants, BioSystemConstants {

	public static final boolean DEBUG_FPS_DRAW = false;
	private static final int TRACK_MAX = 4;

	/*=========================================================================
				インターフェイス変数宣言
	 =========================================================================*/
    	/*-----------------------------------------------------------------------
    		パブリック変数
		-----------------------------------------------------------------------*/
    	public BioCanvas				m_BioCanvas;
	//MascotCapsule Data
	
       /******************************************/
       /** 3D用変数 **/
       /******************************************/
    	
		
//---------------------------------------------------------------------
// 3D関係
//---------------------------------------------------------------------
	// ３Ｄアクションデータ
	public ActionTable m_3D_Act[] = new ActionTable[10];
	/**
	 * These are fixed-point affine matrices: 4096 stands for 1.0 in the rotation part. Angles
	 * given to rotationX/Y/Z use 4096 for a full turn, so 1024 is a quarter turn and 2048 a half
	 * turn. Slot 4 feeds the room camera, 5 the room object, 6 items and the sight, and 7 hit
	 * sparks; 6 and 7 keep a camera-facing rotation.
	 */
	public AffineTrans[]		m_3D_Trans		= new AffineTrans[10];		//キャラクタ位置回転用
	                                            
	public AffineTrans			m_DrawTrans		= new AffineTrans();		//3D描画用  
	public AffineTrans			m_3D_ViwTrans	= new AffineTrans();		//3D画面回転用  
	public AffineTrans			m_3D_CalTrans	= new AffineTrans();		//3D計算用	  
    //---------- 計算用ワーク
    
// Data
	/** 汎用3D行列  */
	
	/*===============================================================
	// 変数の宣言
	===============================================================*/
	
	//3D計算用変数
	public AffineTrans m_3D_CalTrans2 = new AffineTrans();	//アフィン行列
	/** 汎用3D座標  */
	
    // 他キャラクタとの当たり計算用
    public Vector3D m_3D_CalVec = new Vector3D(0, 0, 0);
	public Vector3D				m_vectPos		= new Vector3D(0,0,0);		//自機視点位置  
	public Vector3D				m_vectLook		= new Vector3D(0,0,1);		//自機視線方向  
		public Vector3D m_vectUp = new Vector3D( 0,-1,0 );       // 画面座標と上座標が逆である//
	
	//壁オブジェクトデータ
	
    /** 壁判定用 頂点座標 */
    public Vector3D [] m_KabeVec = new Vector3D [4];
    /** 壁判定用 法線ベクトル */
    public Vector3D [] m_KabeNorVec = new Vector3D [19];
    /** 壁判定用 ベクトル */
    public Vector3D m_Atari_Vec1 = new Vector3D(0,0,0);
	public Vector3D				m_Atari_Vec2	= new Vector3D(0,0,0);	//簡易衝突判定用 
	/**  当り判定用の座標  */
	public Vector3D		m_Atari_Vec3 = new Vector3D(0,0,0);
    /** キャラクタ移動 ベクトル */
    public Vector3D m_Move_Vec = new Vector3D(0,0,0);
    /** 壁判定用 平面方程式の定数 */
    public int[] m_D = new int [19];
        //壁衝突メッセージフラグ//
        
	//メッセージ管理用変数
	public boolean[] m_KabeMessFlg = new boolean[19];		//壁衝突メッセージフラグ
	// 描画用アフィン
	
	public AffineTrans			m_Trans_viw		= new AffineTrans();			//簡易衝突判定用 
	                                            
	//3D用データ             
	
	
	//単位行列（4096 = 1.0）
	private int [][]		m_Element_p =  new int[][]{ new int[]{4096, 0, 0, 0}, new int[]{0, 4096, 0, 0}, new int[]{0, 0, 4096, 0} };
                  
	                                            
	// CHARACTER               
	
	
	//キャラクタデータ(プレイヤー：pl,敵：en )
	
	//キャラデータ//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
    // ---------------------------------------------------- キャラ制御側変数
    //---------- キャラ単位データ
    
    //キャラクタ毎の管理情報(共有部分)
    
//---------------------------------------------------------------------
// データ関係
//---------------------------------------------------------------------
	// キャラデータ

	
	
////キャラクタ管理フラグ  
	public boolean  []	m_Ch_IsFlg = new boolean [20];
	/**
	 * In the m_Ch_* arrays, index 0 is always the player, and SetCharData and many checks treat id
	 * 0 specially. Ids 1 to 19 are mission characters. Only ids below m_MissionChMax are set up,
	 * and every per-character loop stops there.
	 */
	public boolean  []	m_Ch_DrawFlg = new boolean [20];
//	***************************************************************************************
//	*	ゲーム制御
//	***************************************************************************************

	// 敵キャラの行動状態
	
	public int      []	m_Ch_DataNo = new int   [20];
	public int	    []	m_Ch_Model = new int    [20];
// ﾁｬｰﾀｰ情報
	/** キャラ種別  */
	
	//////////////////////////////////////////////////
	//キャラクタ種類
	
	public int         []	m_Ch_Type = new int		[20];	
	
	//キャラごとの変数
	
	/** ﾁｬｰﾀｰのHP  */
	
    
    /** ------- キャラクタ管理 変数類 ------- */
    /** キャラクタ HP */
    
	public int         [] m_Ch_Hp = new int       [20]; 		//残りＨｐ
	/**
	 * Separate leg HP. At 0 the enemy falls, and Ch_Walk and Ch_Chase slow it by the missing
	 * amount. Ch_FootRecovery refills it after 61 frames.
	 */
	public int         [] m_Ch_FootHp = new int   [20];  
	/** 対象ﾁｬｰﾀｰ  */
	
	//////////////////////////////////////////////////
	//キャラクタターゲット
	
	//[部屋(BioCtrl_Room)]----------------------------------------------------
	
	public int         [] m_Ch_Trg = new int      [20];
	public boolean     [] m_Ch_DmgHalf = new boolean [20];
	/**
	 * Type 3 heals back to half HP only once; this flag blocks a second heal.
	 */
	public boolean	   [] m_Ch_HpKaifuku = new boolean [20];
	/**
	 * Set on any damage. Ch_SearchCheck then makes search type 0 target the player.
	 */
	public boolean     [] m_Ch_DmgFlg = new boolean [20];
	/**
	 * True once the character has had a slot since SetCharData. Re-entry then keeps the slot's AI
	 * id and the player's facing.
	 */
	public boolean	   [] m_Ch_RwEntryFlg = new boolean [20];
	/**
	 * Set when an enemy drops its target. Clear rule 14 watches it, and SetRoomEntry restarts the
	 * enemy at AI 0.
	 */
	public boolean	   [] m_Ch_TrgCancelFlg = new boolean [20];
	/**
	 * Room index. It must be 0 to 14, since it indexes the 15-entry room arrays.
	 */
	public int         [] m_Ch_Room = new int     [20];
	public int	       [] m_Ch_PosNo = new int	[20];
	/**
	 * Counts ticks with the target ignored, for search types 3 and 4.
	 */
	public short       [] m_Ch_TrgBrakeCnt = new short[20];
	/**
	 * Seconds spent chasing from another room (see Ch_RoomCtr).
	 */
	public int         [] m_Ch_BgMoveCnt = new int[20];
	/**
	 * Set when a chaser arrives from another room. On entry it keeps its arrival point instead of
	 * a spawn point.
	 */
	public boolean     [] m_Ch_TuisekiFlg = new boolean[20];
	/** ﾁｬｰﾀｰ位置  */
	
    /** キャラクタ 座標 */
    
	//////////////////////////////////////////////////
	//キャラクタ座標
	
	public Vector3D [] m_Ch_Pos = new Vector3D [20];
	/** ﾁｬｰﾀｰ向き 仮想 3D用  */
	
	public int      [] m_Ch_Rot = new int     [20];
    //キャラクタ毎の配置情報(共有部分)
    
	public byte        [] m_Ch_Num = new byte     [20];	
	public int	       [] m_Ch_DefRoom = new int [20];
	public Vector3D [] m_Ch_DefPos = new Vector3D [20];
	public int      [] m_Ch_DefRot = new int     [20];
	/**
	 * Frames before the character may take a slot: 30 for AI ids 6 to 9. It counts down only while
	 * the player is in the same room.
	 */
	public byte        [] m_Ch_WaitTime = new byte [20];
                   
	// RECORD              
	
    //---------- ロウデータ単位管理データ
    
    //キャラクタ毎の管理情報(排他的部分)
    
// ﾚﾝﾀﾞﾜｰ処理関連
	/** ﾁｬｰﾀｰID  */
	
	// 実ルーム
	
    
    /** ------- レディワーク管理 変数類 ------- */
    /** レディワーク キャラクタ ID */
    
	//////////////////////////////////////////////////
	//レンダーデータ用変数
	
	
////ランダムエンカウント処理管理変数
	public int		   []     m_Rw_CharId = new int[4];
	//ワークごとの変数
	
	//動作モード
	private int		   []	  m_Rw_ActTask = new int [ 4 ];
	/** ﾀｽｸﾅﾝﾊﾞｰ   */
	
	private int		   []	  m_Rw_ChTask = new int [ 4 ];
	/**
	 * All m_Rw_* arrays are the four live slots. Slot 0 always holds the player: M_RoomSet enters
	 * character 0 into slot 0 first, and Ch_RoomCtr only refills slots 1 to 3. Several methods
	 * rely on this and read index 0 as the player's slot, for example m_Rw_DmgState[0] and
	 * m_Rw_State[0].
	 */
	private int		   []	  m_Rw_ChSubTask = new int [ 4 ];
	/** ﾚﾝﾀﾞﾜｰの行動番号  */
	
	// 敵キャラの行動状態
	
	//アクションモード
	public int		   []	  m_Rw_ActNo = new int [ 4 ];
	/** ﾚﾝﾀﾞﾜｰのﾌﾚｰﾑカウンター  */
	
	public int		   []	  m_Rw_ActFrame = new int [ 4 ];
	public byte        []	  m_Rw_DefAiId = new byte[ 4 ];
	//フラグ				                        
	public boolean     []     m_Rw_DrawFlg = new boolean[4];
	/** 処理中のﾚﾝﾀﾞﾜｰ   */
	
    /** レディワーク 使用フラグ */
    
	public boolean     []     m_Rw_IsFlg = new boolean[4];
	/**
	 * When false, the animation stops on its last frame and raises m_Rw_ActEndFlg.
	 */
	public boolean     []     m_Rw_ActRepFlg = new boolean[4];
	/** ﾚﾝﾀﾞﾜｰの行動終了フラグ   */
	
	public boolean     []     m_Rw_ActEndFlg = new boolean[4];
    /** レディワーク キャラ同士の接触フラグ */
    
	public boolean     []     m_Rw_TouchEn = new boolean[4];
	/**
	 * Advances two animation frames per paint.
	 */
	public boolean     []     m_Rw_ActSpeedUp = new boolean[4];
	public boolean     []     m_Rw_CanAtkFlg = new boolean[4];
	/**
	 * Set when the player runs within 3200 of a type-0 searcher. The next search then targets the
	 * player.
	 */
	public boolean     []     m_Rw_PlSerchFlg = new boolean[4];	
    /** レディワーク 状態 */
    
	public byte	       []	  m_Rw_State = new byte [ 4 ];
	/** ﾚﾝﾀﾞﾜｰの攻撃*/
	
	public byte	       []	  m_Rw_AtkState = new byte[ 4 ];
	/**
	 * Distance band of the last shot: 0 under 750, 1 under 1600, 2 beyond.
	 */
	public byte        []	  m_Rw_AtkKyori = new byte [ 4 ];
	/** ﾀﾞﾒｰｼﾞを与えたﾚﾝﾀﾞﾜｰNo*/
	
	public byte        []	  m_Rw_DmgEnemy = new byte [ 4 ];
	/**
	 * Attack id of the last hit taken: 3 weak point, 6 and 10 grabs.
	 */
	public byte        []     m_Rw_DmgState = new byte [ 4 ];
	public int	       []     m_Rw_AiOrder = new int [ 4 ];
	/** ﾚﾝﾀﾞﾜｰの行動のｷｬﾝｾﾙPoint */
	
	public int  	   []     m_Rw_ActCancelP = new int[ 4 ];
    /** レディワーク 接触した壁 ID */
    
	public int         []     m_Rw_TouchKabe = new int[4];		
    /** レディワーク 2 度目に接触した壁 ID */
    
	public int		   []     m_Rw_ZuriKabe = new int[ 4 ];
	/** ﾚﾝﾀﾞﾜｰのﾁｬｰﾀｰ3DTRANS */
	
		
	public AffineTrans [] m_Rw_Trans = new AffineTrans [ 4 ];

	//汎用カウンタと汎用データ
	private int	       []	  m_Rw_FootCount = new int[ 4 ];
 	/**
 	 * Frames before another attack may be chosen; 8 after a whiff.
 	 */
 	private int	       []	  m_Rw_AtkWaitTime = new int [ 4 ];
	private boolean    []	  m_Rw_AtkHitFlg = new boolean [ 4 ];
	/** ﾚﾝﾀﾞﾜｰの自由処理用 */
	
	private int		   []	  m_Rw_Data = new int [ 4 ];
	/** ﾚﾝﾀﾞﾜｰの自由処理用 */
	
	private int		   []	  m_Rw_Count = new int [ 4 ];  
	/**
	 * Spark scale in tenths: 10 normal, 20 bonus, 30 critical.
	 */
	public int		   []     m_Rw_HitType = new int [ 4 ];
	public int		   []     m_Rw_HitNum = new int [ 4 ];
	public int		   []     m_Rw_HitActFrame = new int [ 4 ];
	
	public int         [] m_Rw_EntryWait = new int [ 4 ];
	/** ﾚﾝﾀﾞﾜｰのY補正 */
	
	public int	       [] m_Rw_YHosei = new int [ 4 ];
	/**
	 * Ranking used by Ch_PlAttack_Search: -1 excluded, otherwise smaller is preferred.
	 */
	public int	       [] m_Rw_KyoriToPlayer = new int [ 4 ];
	//アイテムデータ
	
	//アイテム管理用変数
	
	
////アイテム管理フラグ                            
	public boolean     []	  m_Itm_DrawFlg = new boolean[5];
	//アイテムデータ//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
    
    /** ------- アイテム管理 変数類 ------- */
    /** アイテム 存在フラグ */
    
	public boolean     []     m_Itm_IsFlg = new boolean[5];
	/**
	 * Ids of 17 and above are key items, and 42 and above count as clear keys.
	 */
	public byte        []     m_Itm_Id = new byte[5];
    /** アイテム 座標 */
    
	public Vector3D [] m_Itm_Pos = new Vector3D [5];
    /** アイテム 属性 */
    
	public byte        []     m_Itm_Atb = new byte[5];	
    /** アイテム 配置部屋 No. */
    
	public int		   []	  m_Itm_IsRoom = new int [ 5 ];
	public int         [] m_Itm_PosNo = new int         [5];   
    /** アイテム 数 */
    
	public byte            m_Itm_Max = 0;			//アイテムの最大数
	/**
	 * Counter for the one-in-six item draw. 99 forces a draw on the next frame after a pickup.
	 */
	public byte            m_Itm_Count = 0;
	/**
	 * -1 when no pickup is in progress.
	 */
	public byte            m_Itm_GetItmId = -1;		//取得したアイテムＩＤ
	public int		   []	  m_Itm_YHosei = new int  [ 5 ];
	// ミッションデータ
	
	//ミッションデータ情報//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	// クリア条件の数値データ
	
////ミッション用制御
	public byte            m_Mi_TypeId = 0;	
	public boolean         m_Mi_ClearFlg = false;	// ミッション成功条件は達成したか
    //各種管理情報
    
	public int       	   m_Mi_ClearNo = 0;		// ミッション成功条件番号
	public int       	   m_Mi_ClearAtb = 0;       //ミッション成功条件属性                   
														  //	条件２ ：	指定した部屋の状態

	
	public boolean         m_Mi_FailFlg = false;	// もう無理　ミッション　失敗しないと死なないブラッドも有り
	public int       	   m_Mi_FailNo = 0;			// ミッション失敗条件番号
														  //　プレイヤーの状態、、

	
	//ミッション管理用変数
	
		/*-----------------------------------------------------------------------
			パラメータ
		-----------------------------------------------------------------------*/
		/*	状態制御 */
        
	public byte            m_Mi_MoveArea = 0;		//移動可能エリア
    
    /** ------- ミッション管理 変数類 ------- */
    /** ミッション 制限時間 */
    
	public int       	   m_Mi_Time = 0;			// 制限時間が有る場合の設定　時間
	/**
	 * Seconds gained by the last hit or kill, shown beside the timer.
	 */
	public int       	   m_Mi_TimeUpPoint = 0;    // 制限時間オーバー発生部屋
	public int             m_Mi_TimeUpDrawCount = 0;
    /** ミッション 評価方法 No. */
    
	public int       	   m_Mi_HyoukaNo = 0;		// 評価番号
    /** ミッション 評価 分岐点 1 */
    
	public int       	   m_Mi_HyoukaAtb1 = 0;		// 評価属性１
    /** ミッション 評価 分岐点 2 */
    
	public int       	   m_Mi_HyoukaAtb2 = 0;		// 評価属性２
	/**
	 * When true, the next paint ticks m_Mi_Time by one and raises m_OneSecFlg.
	 */
	public boolean	       m_Mi_DrawTimeFlg = false;
    /** ミッション 制限時間 加算方法 フラグ false:減算 true:加算 */
    
	public boolean		   m_Mi_TimeAddFlg = true;
	public boolean		   m_Mi_CanMoveFlg = true;  //移動可能か
	public boolean		   m_Mi_DmgWaitFlg = false;	//ダメージ後硬直管理させる説明走らないと死なないのに対処
    /** ミッション 敵キャラ 撃破数 */
    
	public int		       m_Mi_DeadEnNum_All = 0;	//敵を全滅させる		
	/**
	 * The sum of m_Ch_Num over live type 1 to 3 enemies at mission start.
	 */
	public int	           m_Mi_EnemyMax = 0;
	public byte    	       m_Mi_HaveKeyItemNum = 0;	//持っているキーアイテムの数
	public byte    	       m_Mi_HaveClrKeyNum = 0;
    /** ミッション 入手 ノーマルアイテム数 */
    
	public byte    	       m_Mi_HaveNorItemNum = 0;	//持っているノーマルアイテムの数
	public byte         [] m_Mi_GetKeyItem = new byte[5];	//持っているキーアイテム
	/**
	 * Set when a kill lands on an enemy in state 7; fail rule 3 needs it.
	 */
	public boolean	       m_Mi_OiutiFlg = false;
	/**
	 * Set when an enemy dies outside room 13; fail rule 7.
	 */
	public boolean	       m_Mi_NotBg13DeadFlg = false;
	/**
	 * Set by any direct player hit; fail rule 9.
	 */
	public boolean	       m_Mi_FirstAttackFlg = false;
	/**
	 * Set when the player reaches an exit point. The clear check reads it and then clears it.
	 */
	public boolean	       m_Mi_EscapeFlg = false;
	public boolean	       m_Mi_CanEscapeFlg = false;
	
	/**
	 * Enemies per room, rebuilt every frame in Ch_RoomCtr.
	 */
	public byte         []     m_Mi_EnNumIsBg = new byte[15];
	public boolean      [] 	  m_Mi_SiminIsBg = new boolean[15];
	/**
	 * Indexed by character type, 0 to 8.
	 */
	public boolean      []     m_Mi_DeadEnType = new boolean[9];
    /** スペシャルミッション 評価得点 */
    public int [] m_Mi_Score;
    /** スペシャルミッション 評価 トータル得点 */
    public int m_Mi_TotalScore;
    /** ミッション 評価ポイント */
    public int m_Mi_GradePoint;
	/**
	 * Grade 2 to 4; higher is better.
	 */
	public  byte m_Mi_Grade;						//ランクグレード
    /** スペシャルミッション [ ゾンビ ] 撃破数 */
    public int m_Mi_DeadEnNum_Zo;
    /** スペシャルミッション [ タイラントX ] 撃破数 */
    public int m_Mi_DeadEnNum_Ha;
    /** スペシャルミッション [ タイラントT2 ] 撃破数 */
    public int m_Mi_DeadEnNum_Tu;
    /** スペシャルミッション [ 第 2 生物兵器 ] 撃破数 */
    public int m_Mi_DeadEnNum_Dai2;
	// ス〜パ〜アタック
	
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
		public	boolean m_Mi_VibFlg;	//バイブレーションフラグ
		public	byte	m_Mi_VibCount;	//バイブレーションカウンタ

	public  boolean m_Mi_VibRoomChgFlg;		//振動によるマップ移動可フラグ
    
    /** ------- スタッフ監理 変数類 ------- */
    /** スタッフ残弾数  */
    
	//ステータスデータ///////////////////////////////////////////////////////////////////////////////////////
	public	int		m_Sta_TamaNum;				//所持弾数
    /** スタッフ 発射弾数 */
    public int m_Sta_ShotTamaNum;
    /** スタッフ 救出一般人数 */
    
    //---------- 内部ワーク
    public	byte		m_Sta_HelpSiminNum;	//救出数
	//ステータス管理用変数
	public byte m_Sta_Status;			//ステータス
	//プレイヤステータスデータ
	
    //プレイヤー関連の管理情報
    
	// スタッフロール用のアイテム情報
	
    /** スタッフ 所持アイテムNo */
    
							//状態１（通常）
							//状態２（疲労）
							//状態３（錯乱）
							//状態４（毒）
							//状態５（麻痺）
							//状態６（重症スタート）

	public	byte[]		m_Sta_Item;				//現在のアイテム
    /** スタッフ 所持武器リストNo */
    
							//																	＊：アイテム1
							//																	＊：アイテム2
							//																	＊：アイテム3
							//																	＊：アイテム4
	public	byte[]		m_Sta_Wepon;			//現在の装備
	/**
	 * Sheet for digits and icons. DrawNumber draws nothing while it is null.
	 */
	Image m_Img_Font;	//数字用イメージデータ



//---------------------------------------------------------------------
// 変数
//---------------------------------------------------------------------
	BioData m_BioData ;
    // 内部ワーク
    
// その他
	/** 乱数値 */
	public int					m_RandP;
		/* ロード制御 */
		
    // データ読み込み関係
    /** データ読み込みフラグ */
    public boolean m_DataLoadFlg;
        /*	シーン監視 */
        
    /** 命令割り込み種別 */
    public int m_OderIntrType;
	public int 					m_OderBmgNo;
	public int 					m_OderSeNo;
    /** メイン処理 */
    
        /*  タスク制御 */
        
	//管理タスク系
	public int m_MainTask;			//メインタスク

    /** 画面描画処理 */
    public int m_PaintTask;

    /** サブ処理*/
    public int m_SubTask;

    /** ロードから戻すメイン処理 */
    public int m_LoadBackMainTask;

    /** ロードから戻すサブ処理 */
    public int m_LoadBackSubTask;
   /**
    * Step of the current weapon routine; 0 restarts it.
    */
   public int 					m_Pl_AttackWepTask;
	/**
	 * Raised by Draw once per timer tick and consumed by M_Action.
	 */
	public boolean m_OneSecFlg;			//＊一秒間でのタイム減算フラグ

    /** ロード間隔カウント */
    public int m_LoadWaitCount;
	/**
	 * Tells M_Action to skip the remaining slots this frame.
	 */
	public boolean m_MainBrakeFlg;	//終了フラグ


    /** タスク変更フラグ(次のタスクへ移行する) */
    public boolean m_TskChangeFlg;

	public int  m_NowMissionId;		//＊＊現在のミッションID
    /** プレイヤーデータNo */
    
//---------------------------------------------------------------------
// ゲームデータ
//---------------------------------------------------------------------
	public int m_PlDataNo ;    // プレイヤーデータ番号

    /** プレイヤーテクスチャ番号 */
    public int m_PlTexNo;
   /**
    * Copy of m_PlDataNo taken when the status screen opens.
    */
   public int 					m_b_PlDataNo;
    /**
     * 現在のROOM No
     */
    
	//部屋移動関係変数
	
    
    /** ------- 部屋 / 背景関連 変数類 ------- */
    /** 現在の部屋 No. */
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
	//プレイヤ関係
	public boolean m_PlRunFlg;		//走るフラグ
    /**
     * Shake-free presses while grabbed.
     */
    public int m_PlFuriCount;                       //  ふりほどきカウンタ
   /**
    * Position before a grab; restored on escape.
    */
   public int 					m_b_PlPosX;
   public int 					m_b_PlPosZ;

    /**
     * 現在のプレイヤー方向・状態フラグ
     */
    public int m_PlCurCont;

    /**
     * 現在のプレイヤー動作
     */
    public int m_PlCurRot;
	/**
	 * Slot of the aim target, or -1.
	 */
	public int m_PlTrgRwNo;               // プレイヤーに一番近いレンダーデータ番号
    /** プレイヤー 背景移動 フラグ */
    public boolean m_PlBgMoveFlg;
	public boolean m_PlRoomMoveFlg;	//部屋切替フラグ
    /**
     * プレイヤーカラー
     */
    
											//楕円が縦長の時・・・　北＝０、東＝１、南＝２、西＝３
											//楕円が横長の時・・・　北東＝０、南東＝１、南西＝２、北西＝３
	public	int	m_PltColNo;				//＊プレイヤー＋ライトの色番号
	/**
	 * Mission characters including the player; character loops stop here.
	 */
	public	int	m_MissionChMax;			//＊ミッションのキャラ総数
   public int 					m_RoomCharMax; 

        /*	アイテム・ミッション監視  */
        public 	boolean	m_MisTimeCountFlg;
	/**
	 * False until the intro ends. M_RoomSet then goes to the intro (task 3) instead of play (task
	 * 4).
	 */
	public	boolean	m_MisStartFlg;			//＊ミッションスタートフラグ
	/**
	 * Freezes animation, sparks, item blinking and the invincibility countdown.
	 */
	public	boolean	m_MisPlayStopFlg;		//＊ミッション停止フラグ
	/**
	 * Banner text: 1 start, 2 clear, 3 failure.
	 */
	public	byte		m_MisDrawInfo;			//＊ミッション情報表示状態
   public int					m_MisInfoCount;
	//					0：アイテム、　１：敵
	//					２：弾倉　３：時間　４：時間切れメッセージ　５：回復

	public	boolean[]	m_RoomNameDrawFlg;		//部屋の名称表示フラグ（セーブ用）
   public int 					m_Sit_ActNo;
   public int					m_Sit_ActFrame;
   public int					m_Sit_PosX;
   public int 					m_Sit_PosY;
   public int 					m_Sit_PosZ;

    //その他
    public boolean m_Sit_DrawFlg;
   public boolean 				m_Sit_ActStopFlg;
   public boolean				m_Sit_ActEndFlg;
	/**
	 * 0 is the two-button direction mode, 1 the tank-style turn-and-advance mode. Any other value
	 * leaves movement idle.
	 */
	public int m_KeyMode;			//キーモード
   public boolean 				m_AutoSearchFlg;
	public int m_RoomPosNo;			//部屋移動位置
	//m_RoomNameDrawFlg[0] 名前 m_RoomNameDrawFlg[1] 位置表示

	public  int  m_ChangeRoomType;          //＊チェンジルーム種別
   /**
    * Followers carried into the next room: ids, distance to the player, and facing (x, z) at the
    * switch.
    */
   public int[]					m_BgMoveChId;
   public int[]					m_BgMoveChDis;
   public int[][]				m_BgMoveChVec;
	public  int  m_BgMoveChNum;            //＊BG移動処理キャラ数
	/* 衝突判定関連処理 */
    
    
    /** ------- 壁移動判定 変数類 ------- */
    /** 壁判定用座標 */
    public short [][] m_AtariPos;
    /** 壁判定 数 */
    
    public int m_KabeNum; //ステージにある壁の数

    /** 画面切り替え 壁判定 制御用フラグ */
    public boolean [] m_KirikaeKabeFlg;
    /** 壁判定チェック フラグ */
    public boolean [] m_IsKabeCheckFlg;
   /**
    * Two icons: [0] icon type or -1, [1] index into m_NaviIconData or -1, [2] 1 to blink.
    */
   public int[][]				m_NaviIcon;                        

   Random			m_Rand;	//ランダム用
	//font描画 
	
		
    	/*  メッセージ表示 */
		Font	m_Font;
	public int fontHeight;			//フォントの高さ
	public int lineHeight;
	//会話文描画
	
	public boolean m_DrawMessFlg;       //＊＊メッセージ表示フラグ
	public boolean m_RepDrawMessFlg;    //＊＊リプレイ表示フラグ
	/**
	 * Paints left for a non-repeating message.
	 */
	public  byte m_DrawMessCount;
	public  String m_DrawMessStr1;
	public  String m_DrawMessStr2;
	public  int m_DrawMessPosX;
    public int m_DrawAnimDmgColCount;        //当たり判定モデル発光する処理で使用するカウンタ

	int[] m_PrimVtx;

	//**************************************************************************
	//**************** ミッションセット用変数
	//**************************************************************************

	int[] m_Mission;
	//ロードデータ用バッファ
	
//---------------------------------------------------------------------
// 読み込みバッファ
//---------------------------------------------------------------------
	byte[] m_DataBuf1;
	byte[] m_DataBuf2;

//デバッグ用ルーチン	
	int m_LoadDataPos1;
	int m_LoadDataPos2;
	int m_LoadBufPos1;
	int m_LoadBufPos2;
	/**
	 * Progress counter for the loading bar. The three setup tasks continue one count: M_MissionSet
	 * from 0, M_DataLoad from 7, and M_RoomSet from 26 up to 38, which is the maximum M_MissionSet
	 * sets.
	 */
	int m_MisSettingCnt;						//ミッションセット処理カウント
	int m_MisDrawSettingCnt;
	int m_MisMaxSettingCntMax;				//セット処理カウント最大
	/**
	 * Frames spent in the collection wait; it moves on after 21.
	 */
	int m_LoadGcWaitCount;
	/**
	 * Restarts of a loading task. Above 3 it sets network error 17.
	 */
	int m_ReLoadCount;

	//**************************************************************************
	//**************** デバッグ用変数
	//**************************************************************************
	int m_Deb_DrawCount1;
	int m_Deb_DrawCount2;
	
	// デバッグ
	
	int m_Deb_DrawCount3;
	int m_Deb_DrawCount4;
	int m_Deb_DrawCount5;
	int m_Deb_DrawData1;
	int m_Deb_DrawData2;
	int m_Deb_DrawData3;
	int m_Deb_KyouseiGrade;
	int m_ReLoadDataCnt;

  private int m_MaxPrimCnt;
//	プリムテーブル
	private int m_nPrimOfs;
	private int m_nPrimCnt;
	private int m_command;
	private short[] m_aPrimVtx;
	private short[] m_aPrimUV;
  private int m_nBankSize;      // バンク単位
  private int m_nVtx_Unit;
  private int m_nNormal_Unit;
  private int m_nUV_Unit;
  private int m_nColor_Unit;
  private int m_nSoundNo;
  private int m_nSoundNum;
  private int m_nAudioNum;
public boolean m_LoadBgmPlay;

//---------------------------------------------------------------------
// 描画系
//---------------------------------------------------------------------
	Background weaponPreviewBG;
	
	// M3G Information

	
	//---------------------------------//
	String[] meshFilenames;
		
		 // textures for player
	    private String[] playerTexFiles;
	// Graphics3D object
	private Graphics3D graphics3D;
	// camera object
	
		/** Camera used for both 3D scenes. */
		private Camera camera;
	// light object
	private Light light;
	// background object
	private Background background;
	private Image backgroundImage;
	/**
	 * Per-room overlay: 0 none, 1 first image, 2 second image. The rooms with a non-zero value
	 * (1–4, 6–8, 10–13) are exactly those in SetRoomBgObj's UV table.
	 */
	public byte[] roomOverlayImage ;

	//3D Data
	public SkinnedMesh[] characterModels ;
	public Mesh[] gameMeshes;
	private String[] backgroundFileNames;
	/**
	 * Per model file: user ID of the mesh, then the Appearance IDs.
	 */
	int[][] meshItemIndex ;
	/**
	 * Palette suffix by m_PltColNo, 0 to 5.
	 */
	private String[] palatteTypes ;
	CompositingMode skinnedMeshcompMode;
	CompositingMode meshDepth ;

	int counter = 0 ;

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

		// The index matches the modelFile argument of loadSkinnedMesh and loadMesh. Entries 0 to 6
		// are player weapon models chosen by m_PlDataNo.
		meshFilenames = new String[] {
		    "jill_kni","jill_han","jill_eag","jill_mag","jill_sho","jill_asa","jill_gat","simin","zombie","hunter","nemesis","aim","effect","missionmap","item"
		};

		// Indexed by m_PlTexNo.
		playerTexFiles =  new String[] {
			"/jil_all.png", "/jil_b.png", "/jil_c.png", "/jil_d.png","/jil_all.png"};										

		// Indexed by room, 0 to 14.
		roomOverlayImage = new byte[] {0, 1, 1, 1, 1, 0, 1, 1, 1, 0, 1, 2, 2, 2, 0};

		characterModels = new SkinnedMesh[7];
		gameMeshes = new Mesh[2];

		backgroundFileNames = new String[] {
			"bg0.png", "bg1.png", "bg2.png", "bg3.png", "bg4.png", "bg5.png", "bg6.png", "bg7.png", "bg8.png", 
			"bg9.png","bg10.png","bg11.png","bg12.png","bg13.png","bg14.png"};

		// One row per meshFilenames entry, in the same order.
		meshItemIndex = new int[][] {
		    new int[]{161,166,174,180}, new int[]{177,182,190,196}, new int[]{176,181,189,195,201}, new int[]{195,200,208,214}, 
		    new int[]{173,178,186,192,198}, new int[]{152,157,165,171,177},	new int[]{160,165,173,179,185}, new int[]{100,105}, new int[]{96,101},
		    new int[]{142,147}, new int[]{186,191,199,205,211}, new int[]{28,33}, new int[]{27,34}, new int[]{5,10}, new int[]{7,12}
	    };
		// Indexed by m_PltColNo. Null means the plain texture.
		palatteTypes =  new String[] {"_dk", "_neg", "_neg", "_nv", "_neg", null};
	  
		counter = 0;
	
		camTransform = new Transform();

	    m_BioCanvas=BioCanvas;								// メインキャンバスの取得
		m_BioData=new BioData(m_BioCanvas);				// データクラスの作成

		// Graphics3D, the light, background, camera and compositing modes are created once here
		// and reused by every draw.
		initGraphics();
		initLight();
		initBackground();
		initCamera();
		initCompositingMode();
	}

	public void Init(BioData is_BioData)
	{	
	    fontHeight = m_Font.getHeight();
        lineHeight = fontHeight + 0 ;	
		//キャラクタデータ初期化
		int i;
		for (i = 0; i < 10; i++){
			m_3D_Act[i] = null;
			m_3D_Trans[i] = new AffineTrans();
		}

		for (i = 0; i < 20; i++){
			m_Ch_IsFlg[i] = false;
			m_Ch_DataNo[i] = -1;
			m_Ch_Hp[i] = 0;
			m_Ch_FootHp[i] = 0;
			m_Ch_Model[i] = 0;
			m_Ch_Type[i] = 0;
			m_Ch_Trg[i] = -1;
			m_Ch_DmgHalf[i] = false;
			m_Ch_HpKaifuku[i] = false;
			m_Ch_DmgFlg[i] = false;
			m_Ch_RwEntryFlg[i] = false;
			m_Ch_DrawFlg[i] = false;
			m_Ch_TrgCancelFlg[i] = false;
			m_Ch_TuisekiFlg[i] = false;
			m_Ch_Room[i] = 0;
			m_Ch_PosNo[i] = -1;
			m_Ch_DefRoom[i] = 0;
			m_Ch_Pos[i] = new Vector3D(0,0,0);
			m_Ch_DefPos[i] = new Vector3D(0,0,0);
			m_Ch_DefRot[i] = 0;
			m_Ch_Rot[i] = 0;
			m_Ch_Num[i] = 0;
			m_Ch_BgMoveCnt[i] = 0;
			m_Ch_TrgBrakeCnt[i] = 0;
		}
		for (i = 0; i < 4; i++){
			m_Rw_ActNo[i] = 0;
			m_Rw_ActFrame[i] = 0;
			m_Rw_ActTask[i] = 0;
			m_Rw_ChTask[i] = 0;
			m_Rw_DefAiId[i] = 0;
			m_Rw_DrawFlg[i] = false;
			m_Rw_IsFlg[i] = false;
			m_Rw_ActRepFlg[i] = false;
			m_Rw_ActEndFlg[i] = false;
			m_Rw_TouchEn[i] = false;
			m_Rw_ActSpeedUp[i] = false;
			m_Rw_CanAtkFlg[i] = true;
			m_Rw_PlSerchFlg[i] = false;
			m_Rw_TouchKabe[i] = -1;
			m_Rw_ZuriKabe[i] = -1;
			m_Rw_AtkWaitTime[i] = 0;
			m_Rw_AtkHitFlg[i] = false;
			m_Rw_HitNum[i] = 0;
			m_Rw_HitType[i] = 0;
			m_Rw_HitActFrame[i] = 0;
			// 30 frames before an empty slot takes its first character.
			m_Rw_EntryWait[i] = 30;
			m_Rw_FootCount[i] = 0;
			m_Rw_State[i] = 0;
			m_Rw_AtkState[i] = 0;
			m_Rw_AtkKyori[i] = 0;
			m_Rw_DmgState[i] = 0;
			m_Rw_AiOrder[i] = 0;
			m_Rw_ActCancelP[i] = 0;
			m_Rw_Count[i] = 0;
			m_Rw_Trans[i] = new AffineTrans();
			m_Rw_Trans[i].rotationY(0);
			m_Rw_YHosei[i] = 0;
			m_Rw_KyoriToPlayer[i] = 0;
		}
		//アイテムデータ初期化
		for (i = 0; i < 5; i++){
			m_Itm_DrawFlg[i] = false;
			m_Itm_IsFlg[i] = false;
			m_Itm_Id[i] = 0;
			m_Itm_Pos[i] = new Vector3D(0,0,0);
			m_Itm_YHosei[i] = 0;
			m_Itm_Atb[i] = 0;
			m_Itm_IsRoom[i] = -1;
			m_Itm_PosNo[i] = -1;
		}
		//ステータスデータ初期化
		for (i = 0; i < 4; i++){
			m_Sta_Item[i] = -1;
		}
		for (i = 0; i < 2; i++){
			m_Sta_Wepon[i] = -1;
		}
		
		//壁データ初期化
		m_KabeVec[0] = new Vector3D(0,0,0);
		m_KabeVec[1] = new Vector3D(0,0,0);
		m_KabeVec[2] = new Vector3D(0,0,0);
		m_KabeVec[3] = new Vector3D(0,0,0);
		for (i = 0; i < 19; i++){
			m_KabeNorVec[i] = new Vector3D(0,0,0);
			m_D[i] = 0;
		}

		AffineTrans mat_x = new AffineTrans();
		AffineTrans mat_y = new AffineTrans();
		AffineTrans mat_z = new AffineTrans();

		m_3D_ViwTrans.setViewTrans(m_vectPos, m_vectLook, m_vectUp);
		mat_x.rotationX(0);
		mat_y.rotationY(0);
		// A half turn about Z for the room object.
		mat_z.rotationZ(2048);
		m_3D_Trans[5].multiply(mat_x, mat_y);
		m_3D_Trans[5].multiply(mat_z, m_3D_Trans[5]);
		m_3D_Trans[5].multiply(m_3D_ViwTrans, m_3D_Trans[5]);
		
		// Replaces the BioData made in the constructor with the caller's instance.
		m_BioData = is_BioData;
		m_NowMissionId = 0;
		m_Mi_ClearFlg = false;
		m_Mi_FailFlg = false;
		
		m_MainTask = 0;
		m_PaintTask = 0;
		m_SubTask = 0;

		m_TskChangeFlg = false;
		
		m_Mi_VibFlg = false;
		m_Mi_VibRoomChgFlg = false;
		
		m_ReLoadCount = 0;
		
		System.gc();
	}
	
	public void LoadData(int data_type, int a_no)
	{
		// Loads in three calls: 0 the hunter model; 1 the remaining enemies, aim, effect, item and
		// civilian models with their action tables; 2 the digit and icon sheet. Pairs of model
		// slot and action table: 1 and 1, 2 and 2, 3 and 3, 4 and 9, 5 and 6, 6 and 7, item mesh
		// and 8.
		switch (data_type) {
		case 0://サウンドロード
			a_Sound_data_load(m_BioData);
			System.gc();
			loadSkinnedMesh(2, 9, false, false);
			m_3D_Act[2] = m_BioData.GetAction("/hunter.act");
			System.gc();
		    break;	
		case 1://モデルデータセット
			loadSkinnedMesh(1, 8, false, false);
			m_3D_Act[1] = m_BioData.GetAction("/zombie.act");
			System.gc();
	
			loadSkinnedMesh(3, 10, false, false);
			m_3D_Act[3] = m_BioData.GetAction("/nemesis.act");
			
			loadSkinnedMesh(5, 11, false, true);
			m_3D_Act[6] = m_BioData.GetAction("/aim.act");
			System.gc();						
			
			loadSkinnedMesh(6, 12, true, false);
			m_3D_Act[7] = m_BioData.GetAction("/effect.act");
			System.gc();
	
			loadMesh(1, 14, true, false);
			m_3D_Act[8] = m_BioData.GetAction("/item.act");
			System.gc();		
	
			loadSkinnedMesh(4, 7, false, false);
			m_3D_Act[9] = m_BioData.GetAction("/simin.act");
			System.gc();
		    break;
		case 2:
			try
			{
				// A failure leaves m_Img_Font null, and loadFontImage tries again.
				m_Img_Font = m_BioData.GetImage(m_BioData.GetFileData(32, -1));
			}catch(Exception e){
			}
			
			System.gc();
			break;
		}
	}
	
	public void loadFontImage()
	{
		if(m_Img_Font == null)
		{
			try
			{
				m_Img_Font = m_BioData.GetImage(m_BioData.GetFileData(32, -1));
			}catch(Exception e){
			}
		}
		
		System.gc();
	}
	
	public boolean Main(int Trg, int Cont)
	{
		boolean res=false;
		// Main does nothing until Draw has run once after a task switch. Every switch clears
		// m_TskChangeFlg, and only Draw sets it again, so no task steps before anything has been
		// painted for it. Main always returns true, so the caller keeps calling.
		if(m_TskChangeFlg == false)
		{
			return true;
		}
		
		switch(m_MainTask)
		{
		case 0:	res=M_MissionSet();break;//ミッション選択・各ミッションでセットするグローバル変数をセットする関数切り替え関数
		case 1:	res=M_DataLoad();break;
		case 2:	res=M_RoomSet();break;//部屋データセット関数
		case 3:	res=M_MissionStart();break;//ミッション初期セット関数(部屋は毎回セットするのでここではセットしない)
		case 4:	res=M_Action(Trg,Cont);break;//敵、味方、プレイヤー毎の処理
		case 5:	res=M_MissionEnd();break;//ミッションクリアの可否判定
		case 6: res=M_MessDraw(Trg,Cont);break;//ステージクリアのの表示
		case 7: res=M_State(Trg,Cont);break;
		case 8: res=M_MisionMenu(Trg,Cont);break;
		case 9:	res=M_LoadGameData();break;
		case 10:res=M_SetBgChange(m_RoomPosNo, m_ChangeRoomType);break;
		}
		return res;
	}
	
	public void Draw(Graphics g, int a_PCount)
	{
		// The first Draw after a task switch paints nothing and only re-arms Main. Each switch
		// therefore costs one blank paint. Clearing m_TskChangeFlg anywhere also pauses Main for
		// one frame.
		if(m_TskChangeFlg == false)
		{
			m_TskChangeFlg = true;
			return;
		}
		
		switch(m_PaintTask)
		{
		case 1://通常
			if(m_Mi_DrawTimeFlg)
			{
				g.setColor(0x000000);
				g.fillRect(0,0,240,220);
			
				if(m_MisTimeCountFlg)
				{
					// Counting up stops at 599 seconds, the largest value that fits the
					// three-digit display.
					if(m_Mi_TimeAddFlg == true && m_Mi_Time < 599)m_Mi_Time++;
					else if(m_Mi_TimeAddFlg == false && m_Mi_Time > 0)m_Mi_Time--;
				}
				// Packs seconds into minutes and seconds as decimal digits for DrawNumber: 125 s
				// gives 2*100 + 5 = 205, drawn as "205". The cap of 959 is 9:59.
				int time=m_Mi_Time/60*100+m_Mi_Time%60;
				time=time>959?959:time;

				D_CgFontCentered(g, m_BioData.text[252].toLowerCase(), 0, 2);
				
				// Under ten seconds left in a countdown, the digits use row 2 and icon 10.
				if(m_Mi_TimeAddFlg==false && m_Mi_Time<10)
				{
					DrawNumber(g, time, 96, 16, 2, 3);
					DrawIcon(g,10,102,16,false);
				}
				else
				{
					DrawNumber(g, time, 96, 16, 0, 3);
					DrawIcon(g,9,102,16,false);
				}
				
				// Shows the seconds just gained for the two frames set when a shot starts.
				if(m_Mi_TypeId==1 && m_Mi_TimeUpDrawCount>0 && m_Mi_TimeUpPoint>0)
				{
					g.drawRegion(m_Img_Font,152,160,8,8,0,160,20,0);
					DrawNumber(g, m_Mi_TimeUpPoint, 170, 16, 0, 3);
					m_Mi_TimeUpDrawCount--;
				}
				
				m_Mi_DrawTimeFlg=false;
				m_OneSecFlg=true;
			}
			
			// Damage flash: Ch_PlDamage resets the count to 0, then the bars fade from red to
			// black over five frames. A count of 5 means idle.
			if(m_DrawAnimDmgColCount < 5)
			{
				int[] a_DrawAnimTbl = {0xFF0000,0xBF0000,0x7F0000,0x3F0000,0x000000,};
				g.setColor(a_DrawAnimTbl[m_DrawAnimDmgColCount]);
				m_DrawAnimDmgColCount++;
				m_DrawAnimDmgColCount = m_DrawAnimDmgColCount >= 5 ? 5 : m_DrawAnimDmgColCount;
				g.fillRect(0, 37, 240, 3);
				g.fillRect(0, 220, 240, 3);
			}
			else
			{
				g.setColor(0x000000);
				g.fillRect(0, 37, 240, 3);
				g.fillRect(0, 220, 240, 3);
			}
			
			D_MissionMessage(g);
			
			// The 3D view is 240×180 starting at y 40. The clip keeps rendering between the bars,
			// and the full screen is restored after.
			g.setClip(0,40,240,180);
			D_Game_JSR184(g);
			g.setClip(0,0,m_BioCanvas.screenWidth,m_BioCanvas.screenHeight);
					
			for(int i=0 ; i<2 ; ++i)
			{
				if(m_NaviIcon[i][0] >= 0)
				{
					// Blinking icons show on frames where a_PCount % 4 is 2 or 3.
					if(m_NaviIcon[i][2] == 0 || (m_NaviIcon[i][2] == 1 && a_PCount%4 >= 2))
					{
						DrawIcon(g,2+m_NaviIcon[i][0],BioData.m_NaviIconData[m_NaviIcon[i][1]][3],BioData.m_NaviIconData[m_NaviIcon[i][1]][4],false);
					}
				}
			}
			
			// The critical-hit label (count 5) wins over the bonus-hit label (count 3) and clears
			// it.
			if(m_Deb_DrawCount5>0)
			{
				g.setColor(0xF8FAE0);
				g.drawString(m_BioData.text[277], m_BioCanvas.screenWidth-5,42,24);
				m_Deb_DrawCount3=0;m_Deb_DrawCount5--;
			}
			else if(m_Deb_DrawCount3>0)
			{
				g.setColor(0xFFB000);
				g.drawString(m_BioData.text[278], m_BioCanvas.screenWidth-5,42,24);
				m_Deb_DrawCount3--;
			}
			
			switch(m_MisDrawInfo)
			{
			case 1:
				D_CgFontCenteredWrapped(g, m_BioData.text[258], 100, 0, m_BioCanvas.screenWidth-12);
				break;
			case 2:
				D_CgFontCenteredWrapped(g, m_BioData.text[259], 100, 0, m_BioCanvas.screenWidth-12);
				break;
			case 3:
				D_CgFontCenteredWrapped(g, m_BioData.text[260], 100, 0, m_BioCanvas.screenWidth-12);
				break;
			}
			break;

		//標準以外のタスク
		case 3://メニュー等を開いてる途中
			g.setColor(0x000000);
			g.fillRect(0,37,240,3);
			g.fillRect(0,220,240,40);
			if(m_MainTask == 5)
			{
				switch(m_MisDrawInfo)
				{
				case 1:
					D_CgFontCenteredWrapped(g, m_BioData.text[258], 100, 0, m_BioCanvas.screenWidth-12);
					break;
				case 2:
					D_CgFontCenteredWrapped(g, m_BioData.text[259], 100, 0, m_BioCanvas.screenWidth-12);
					break;
				case 3:
					D_CgFontCenteredWrapped(g, m_BioData.text[260], 100, 0, m_BioCanvas.screenWidth-12);
					break;
				}
			}
			
			break;
		
		default:
			g.setColor(0x000000);
			g.fillRect(0,0,240,220);
			
			int x;
			int winHS = (m_BioCanvas.screenHeight-12)/2;
			int winHS3 = (m_BioCanvas.screenHeight-12)/3;
			
			// The bar is shown only while a setup task has set a maximum. The displayed count
			// never goes backwards and never passes the maximum, and the maximum is above 0 here,
			// so the division is safe.
			if(m_MisMaxSettingCntMax > 0)
			{
				x=(m_BioCanvas.screenHeight-14)/2;
				
				g.setColor(0xFFFFFF);
				m_BioCanvas.drawStringCentered(g,m_BioData.text[0],x-lineHeight-4);
				g.setColor(0x4D4D4D);
				g.fillRect(60, x, 120, 12);
				g.setColor(0xFF0000);
				m_MisDrawSettingCnt = m_MisDrawSettingCnt < m_MisSettingCnt ? m_MisSettingCnt : m_MisDrawSettingCnt;
				m_MisDrawSettingCnt = m_MisDrawSettingCnt < m_MisMaxSettingCntMax ? m_MisDrawSettingCnt : m_MisMaxSettingCntMax;
				// Bar width in pixels; for example, 19 of 38 gives 60 of 120.
				int w = m_MisDrawSettingCnt*120/m_MisMaxSettingCntMax;
				g.fillRect(60, x, w, 12);
			}
			break;
		}
	}
	
	/**
	 * Frees mission data and load buffers. Only action tables 0, 4 and 5 are dropped; the others
	 * stay loaded across missions.
	 */
	public void Term()
	{
		m_Mission = null;
		
		// 3D Data Term
		m_3D_Act[0] = null;
		m_3D_Act[4] = null;
		m_3D_Act[5] = null;
		J_Prim_term();
		m_DataBuf1 = null;
		m_DataBuf2 = null;
		System.gc();
	}
	
	public boolean M_DataLoad()
	{
		// Sub-steps run one per call: 0 frees data, 1 waits about 21 frames of collection, 2 to 13
		// run player-data steps 0 to 11, 14 loads enemy palettes, then 19, then 99 finishes and
		// goes to room setup (task 2). A failed player step restarts from 0, and more than 3
		// restarts set network error 17.
		switch(m_SubTask)
		{
		case 0:
			m_MisSettingCnt = 7;
			Term();
			m_DataLoadFlg = true;
			m_LoadGcWaitCount = 0;
			
			m_ReLoadCount++;
			if(m_ReLoadCount > 3)m_BioData.m_NetErrorId=17;
			
			m_SubTask++;
			break;
		case 1:
			if(m_LoadGcWaitCount>20)
			{
				m_SubTask++;
			}
			System.gc();
			m_LoadGcWaitCount++;
			return true;
			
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
		case 13://プレイヤーデータロード
			if(LoadPlData(m_PlDataNo, m_SubTask -2, false)){
				
				m_SubTask++;
			}else{
				m_SubTask = 0;
			}
			break;
			
		case 14:	//敵データロード
			LoadEnData(m_SubTask-14);
			m_SubTask = 19;
			break;
		case 19:
			//データロード終了
			m_SubTask = 99;
			break;
			
		case 99:
			m_DataLoadFlg = false;
			m_MainTask = 2;
			m_PaintTask = 0;
			m_TskChangeFlg = false;
			m_SubTask = 0;
			m_ReLoadCount = 0;
			break;
		}
		System.gc();
		m_MisSettingCnt++;
		return true;
	}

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



				// A non-negative slot means fixed placement. a_buf holds 3 values per slot (room,
				// x, z); for example, slot 12 reads [36], [37] and [38].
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

				// A negative slot means random placement, done after all fixed ones so random
				// picks can avoid them. Rooms are tried from m_RandP % 15 onward, skipping rooms
				// outside the move area. In each room, slots room*10 + 0..5 are tried from a
				// random start. A slot is taken when a placed character in that room already uses
				// it.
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

									// Slots 30 and 40 count as taken as soon as any earlier
									// character has been placed.
									if( ch_pos_no == 30  || ch_pos_no == 40) break;

									if( (m_Ch_Room[z] == bg_no) && (m_Ch_PosNo[z] == ch_pos_no) ){
										break;
									}
								}

								if(z >= m_Mission[23]){
									rand_ch_flg = true;
									break;
								}

								pos_no = pos_no + 1;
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
			// Items start right after the character block, for example at [37] with 3 characters.
			// Each item has 3 values: id, slot and attribute.
			int s_pos = 25 + (m_Mission[23]*4);

			for(int itm_id = 0; itm_id < 5; itm_id++){
				m_Itm_IsFlg[itm_id] = false;
			}

			for(int itm_id = 0; (itm_id < m_Mission[24])&&(itm_id < 5); itm_id++){

				int ch_pos_no = m_Mission[ s_pos + (itm_id * 3) + 1 ];	//配置座標NO
				// An item slot above 0 is fixed, 0 is random, and a negative slot leaves the item
				// unplaced. The item CSV holds 4 values per slot: room, x, y and z.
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

								// Random item slots are room*5 + 0..4, and slot 0 itself is never
								// used. If no free slot is found, the item stays unset.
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

			// Ammo for the equipped weapon: column 1 is the ammo type (0 means none), and the
			// magazine size comes from m_PlWepTamaMax. Type 5 with item 13 doubles it.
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

			// A positive limit counts down; 0 counts up.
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


			// Player HP starts at 200, which is also the cap for healing items.
			m_Ch_Hp[0] = 200;


			for(int i = 0;i < m_RoomNameDrawFlg.length; i++){
				m_RoomNameDrawFlg[i] = false;
			}


			if(m_Mission[19] == 6){	//移動不可からの開始の時には弾数が　0にする
				m_Sta_TamaNum = 0;
			}

			// Start modifiers: 1 sets HP, 2 sets status (value 0 gives 4, value 1 gives 5), 3 sets
			// ammo, and 4 sets light palette 0. Modifier 5 stops movement, 6 stops it until the
			// first hit, and 7 sets palette 0 plus ammo. These run after the start-state ammo
			// reset, so modifiers 3 and 7 win over it.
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

			// Held item 8 forces palette 3. It comes after the modifiers, so it wins over them.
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


			// The mission data is dropped here. Later steps must not read m_Mission.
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
			// Any read failure restarts the whole setup at step 0, which also raises
			// m_ReLoadCount.
			m_SubTask = 0;
		}

		m_MisSettingCnt++;

		System.gc();

		return true;

 	}//ミッションデータセットを行う


    public final boolean M_RoomSet()
    {
        int ch_cnt;
        int rw_cnt;
        int	mv_x;
        int	mv_z;

        // Twelve room-data steps run one per call. A failing step hands over to M_LoadGameData
        // (task 9), which reloads and comes back here at step 12.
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

        // Entry waits are set to 1, so Ch_RoomCtr fills free slots soon after.
        for(rw_cnt=0; rw_cnt<4; rw_cnt++) {
            m_Rw_EntryWait[rw_cnt] = 1;
            m_Rw_IsFlg[rw_cnt] = false;
        }
        rw_cnt = 0;

        SetRoomEntry(rw_cnt, 0);
        Ch_MoveYPosHosei(rw_cnt, 0);
        rw_cnt++;

        // After a room switch the player goes on the arrival point. Each follower is placed at the
        // player minus its saved facing times its saved distance; for example, facing (4096, 0)
        // with distance 500 gives -500 in x. MoveCheck keeps them out of walls.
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

        // Characters already entered earlier (m_Ch_RwEntryFlg) get slots first. Followers are
        // skipped because they are already placed.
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
            // Then fresh characters whose wait has run out fill the slots, up to four.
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
        // An item with an attribute above 0 is carried by that character id. Once the carrier has
        // no HP, the item drops at this room's fixed point from the table above and becomes a
        // normal item (attribute 0).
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
        // Up to two navigation icons, taken from points that lie in this room.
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

        // A room name is shown once per name id per mission, and never in move areas 4 and 5.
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
                // Order codes set in this class: 1 status screen, 2 menu, 3 mission over, 4 resume
                // play, 5 message or pause.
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
                    // After a failure the palette moves to its failure variant: 0 to 1, 3 to 2, 5
                    // to 4. Each of these maps to "_neg" in palatteTypes.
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

            // The failure message is shown only on the first pass, then falls through to step 10.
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

                // Characters keep animating in place for 31 frames before the results.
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
                // Step 99 does not advance, and nothing in this method leaves it.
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
        // Same steps as M_DataLoad, then room-data steps 20 to 31, then a return at 32 to the
        // saved task and sub-step.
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
                    // The bar jumps to full before the last room step.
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
	Transform camTransform;
	
	private static Mesh roomOverlayMesh;
	
    public boolean M_Action(int device_KeyTrg, int device_Key) {
		int rw_no;
		int ch_id;
		// Bit 0x20000 opens the mission menu (task 8).
		if((device_KeyTrg & 0x20000) != 0) {
		    m_MainTask = 8;
		    m_PaintTask = 0;
		    m_TskChangeFlg = false;
		    m_SubTask = 0;
		    return true;
		}else {
		    for(rw_no=0; rw_no < 4; rw_no++) {
		    	// m_RandP is redrawn once per slot per frame. Every "% n" test made while this
		    	// slot updates reads the same value, so those tests are not independent: a value
		    	// of 10 passes "% 3 != 0" and fails "% 2 != 0" in the same update. A few other
		    	// methods also redraw it.
		    	m_RandP= Math.abs(m_Rand.nextInt());
				if(m_Rw_IsFlg[rw_no]) {			
		            ch_id = m_Rw_CharId[rw_no];
		            Ch_ActionProc(rw_no, ch_id, device_KeyTrg, device_Key);
					// A room-switch request or a task change from this slot ends the frame here.
					// The remaining slots and Ch_RoomCtr are skipped, fail and clear are checked,
					// and an allowed switch starts task 10.
					if(m_ChangeRoomType > 0 || m_MainBrakeFlg) {
						MissionFailCheck();
					    if(!(m_Mi_FailFlg))	MissionClrCheck();
					    if(m_Mi_FailFlg || m_Mi_ClearFlg) {
					    	m_DrawMessFlg = false;
						    m_MainTask = 5;
							m_PaintTask = 3;
						    m_TskChangeFlg = false;
						    m_SubTask = 0;
						    m_Mi_VibFlg = false;
						    m_Mi_VibCount = 0;
						    return true;
					    }
					    if(m_ChangeRoomType > 0) {
						    // An exit point (room 15 or above) is refused here, but it sets
						    // m_Mi_EscapeFlg, which the next clear check reads.
						    if(SetBgChangeCheck(m_RoomPosNo, m_ChangeRoomType)) {
							    m_MainTask = 10;
								m_PaintTask = 0;
							    m_SubTask = 0;
							    m_TskChangeFlg = false;
							}else m_ChangeRoomType = 0;
						}
					    m_MainBrakeFlg = false;
					    return true;	
					}
					Ch_MoveYPosHosei(rw_no, ch_id);
					// Keeps the facing in 0 to 4095.
					if(m_Ch_Rot[ch_id] < 0) m_Ch_Rot[ch_id] += 4096;
					else if(m_Ch_Rot[ch_id] >= 4096) m_Ch_Rot[ch_id] -= 4096;
			    }
		    }
		
		    Ch_RoomCtr();
		    // Once per timer tick, status 4 or 5 drains 1 HP. Each slot's X and Z axes are also
		    // made unit length again to undo drift from repeated fixed-point multiplies. A zero
		    // vector throws in unit() and leaves that axis as it was.
		    if(m_OneSecFlg) {
				if((m_Sta_Status == 4 || m_Sta_Status == 5) && m_Ch_Hp[0] > 0) m_Ch_Hp[0]--;
				m_OneSecFlg = false;
				for(rw_no=0; rw_no < 4; rw_no++) {
					if(m_Rw_IsFlg[rw_no]) {
						m_3D_CalVec.x = m_Rw_Trans[rw_no].m00;
						m_3D_CalVec.y = m_Rw_Trans[rw_no].m01;
						m_3D_CalVec.z = m_Rw_Trans[rw_no].m02;
						try{
							m_3D_CalVec.unit();
							m_Rw_Trans[rw_no].m00 = m_3D_CalVec.x;
						    m_Rw_Trans[rw_no].m02 = m_3D_CalVec.z;
					    }catch (Exception e1){}
						m_3D_CalVec.x = m_Rw_Trans[rw_no].m20;
						m_3D_CalVec.y = m_Rw_Trans[rw_no].m21;
						m_3D_CalVec.z = m_Rw_Trans[rw_no].m22;
						try{
							m_3D_CalVec.unit();
							m_Rw_Trans[rw_no].m20 = m_3D_CalVec.x;
						    m_Rw_Trans[rw_no].m22 = m_3D_CalVec.z;
					    }catch (Exception e1){}
				    }
     			}
			}
			// Failure is checked before clear, so a failed mission is never also cleared in the
			// same frame.
			MissionFailCheck();
		    if(!(m_Mi_FailFlg))	MissionClrCheck();
		    if(m_Mi_FailFlg || m_Mi_ClearFlg) {
		    	m_DrawMessFlg = false;
			    m_MainTask = 5;
				m_PaintTask = 3;
			    m_TskChangeFlg = false;
			    m_SubTask = 0;
			    m_Mi_VibFlg = false;
			    m_Mi_VibCount = 0;
			    return true;
		    }
		}
		return true;
	}
    
    public boolean M_MessDraw(int device_KeyTrg, int DeviceKey) {
		// The decide key (0x10000) closes a repeating message and resumes play with the timer
		// running.
		if((device_KeyTrg & 0x10000) != 0) {
			m_MisTimeCountFlg = true;
			m_MisPlayStopFlg = false;
			m_RepDrawMessFlg = false;
			m_MainTask = 4;
			m_SubTask = 0;
			m_OderIntrType = 4;
		}
		return true;
	}
    
	public boolean M_MisionMenu(int device_KeyTrg, int device_Key) {
		switch(m_SubTask) {
		case 0:
			m_Mi_VibFlg = false;
			m_Mi_VibCount = 0;
		    m_OderIntrType = 2;
			m_SubTask ++;
			break;
		case 1:
		    // Waits until m_OderIntrType is set back to 0. Nothing in this class does that after
		    // the constructor.
		    if(m_OderIntrType == 0) m_SubTask ++;
		    break;
		case 2:
			// If the player was in the move task, its sub-step restarts so the idle action is
			// chosen again.
			if(m_Rw_ActTask[0] == 1)
		          m_Rw_ChTask[0] = 0;
			m_MainTask = 4;
			m_PaintTask = 1;
			m_DataLoadFlg = false;
			m_TskChangeFlg = false;
			m_SubTask = 0;
			m_OderIntrType = 4;
			break;
		}
		System.gc();
		return true;
	}
	public boolean M_State(int device_KeyTrg, int device_Key) {
		switch(m_SubTask) {
		case 0:
			m_Mi_VibFlg = false;
			m_Mi_VibCount = 0;
			m_DataLoadFlg = true;
		    m_OderIntrType = 1;
			m_b_PlDataNo = m_PlDataNo;
			m_SubTask ++;
			break;
		case 1:
			if(m_OderIntrType == 0) {
				// A different m_PlDataNo means another weapon was chosen. The player assets are
				// reloaded through M_LoadGameData, which returns to step 2 here.
				if(m_b_PlDataNo == m_PlDataNo) m_SubTask ++;
				else {
					m_MisDrawSettingCnt = 0;
					m_MisMaxSettingCntMax = 31;
					m_LoadBackMainTask = m_MainTask;
					m_LoadBackSubTask = 2;
					m_MainTask = 9;
					m_SubTask = 0;
					m_MisSettingCnt = 0;
					m_MisDrawSettingCnt = 0;
				}
			}
			break;
		case 2:
			m_Rw_ActNo[0] = GetActionNo(0, 0, 0);
			m_DataLoadFlg = false;
			m_MainTask = 4;
			m_PaintTask = 1;
			m_TskChangeFlg = false;
			m_SubTask = 0;
			m_MisMaxSettingCntMax = 0;
			m_MisDrawSettingCnt = 0;
			m_OderIntrType = 4;
			break;
		}
		System.gc();
		return true;
	}
	public void D_Game_JSR184(Graphics g)
	{
		int animationFrame = 0;
		graphics3D.bindTarget(g);
		graphics3D.setViewport(0, 40, 240, 180);
		graphics3D.clear(background);
		graphics3D.setCamera(camera, camTransform);

		graphics3D.resetLights();
		graphics3D.addLight(light, camTransform);
		
		// Room overlay transform
		try {
			Transform roomObjTrans = new Transform();
			// Only the translation of m_3D_Trans[5] reaches the overlay, divided by 409.6 as in
			// drawM3GFigure. Its rotation is not used.
			roomObjTrans.postTranslate(m_3D_Trans[5].m03 / 409.6f, m_3D_Trans[5].m13 / 409.6f, m_3D_Trans[5].m23 / 409.6f);
			
			roomObjTrans.postScale(0.012f, 0.012f, 0.012f);
			
			// Characters
			try {
				for (int i = 0; i < 4; i++) {
					if (m_Rw_IsFlg[i]) {
						int id = m_Rw_CharId[i];
						int m_id = m_Ch_Model[id];
						m_DrawTrans.m00 = m_Rw_Trans[i].m00;
						m_DrawTrans.m01 = m_Rw_Trans[i].m01;
						m_DrawTrans.m02 = m_Rw_Trans[i].m02;
						m_DrawTrans.m10 = m_Rw_Trans[i].m10;
						m_DrawTrans.m11 = m_Rw_Trans[i].m11;
						m_DrawTrans.m12 = m_Rw_Trans[i].m12;
						m_DrawTrans.m20 = m_Rw_Trans[i].m20;
						m_DrawTrans.m21 = m_Rw_Trans[i].m21;
						m_DrawTrans.m22 = m_Rw_Trans[i].m22;

						// World translation comes only from m_Ch_Pos, never from m_Rw_Trans. This
						// is why m03/m13/m23 of m_Rw_Trans can serve as scratch storage for a
						// direction in Ch_CmJump and Ch_PlAttack.
						m_DrawTrans.m03 = m_Ch_Pos[id].x;
						m_DrawTrans.m13 = m_Ch_Pos[id].y + m_Rw_YHosei[i];
						m_DrawTrans.m23 = m_Ch_Pos[id].z;

						// draw = view * world
						m_DrawTrans.multiply(m_3D_ViwTrans, m_DrawTrans);
						
						if (m_Rw_ActNo[i] >= 0) {

							// Characters of type 4 and 5 take their animation from action table 9
							// and their mesh from model 4.
							if (m_Rw_CharId[i] != 0
									&& (m_Ch_Type[m_Rw_CharId[i]] == 4
											|| m_Ch_Type[m_Rw_CharId[i]] == 5)) {

								m_id = 9;
							}

							// Action-table values are scaled before SkinnedMesh.animate: by 50/3
							// for models 1 and 9, and by 100/3 for the rest. For example, a value
							// of 6 becomes 100 or 200.
							if (m_id == 1)

								animationFrame = (m_3D_Act[m_id]
										.getFrameValue(m_Rw_ActNo[i],
												m_Rw_ActFrame[i]) * 50 / 3);
							else if (m_id == 9)

								animationFrame = (m_3D_Act[9].getFrameValue(
										m_Rw_ActNo[i], m_Rw_ActFrame[i]) * 50 / 3);
							else
								animationFrame = (m_3D_Act[m_id]
										.getFrameValue(m_Rw_ActNo[i],
												m_Rw_ActFrame[i]) * 100 / 3);
							
							if (!(m_MisPlayStopFlg)) {
								if (m_Rw_ActSpeedUp[i]) {
									m_Rw_ActFrame[i]+= 2;
								} else {
									m_Rw_ActFrame[i]++;
								}
								
								// getNumFrame is compared with frame × 65536, so table lengths are
								// 16.16 fixed point: a 20-frame action is 1310720. A non-looping
								// action stops on its last whole frame and raises m_Rw_ActEndFlg.
								// A looping one goes back to 0.
								if (m_Rw_ActFrame[i]*65536 > m_3D_Act[m_id]
										.getNumFrame(m_Rw_ActNo[i])) {
									if (m_Rw_ActRepFlg[i]) {
										m_Rw_ActFrame[i] = 0;
									} else {
										m_Rw_ActFrame[i] = m_3D_Act[m_id]
												.getNumFrame(m_Rw_ActNo[i])/65536;
										m_Rw_ActEndFlg[i] = true;
									}
								}
							}
						}
				
						// Character types 4 and 5 are drawn with model 4
						if (m_Ch_Type[m_Rw_CharId[i]] == 4
								|| m_Ch_Type[m_Rw_CharId[i]] == 5) {

							m_id = 4;
						}

						// Model 2 is drawn at one fifth of the others' scale. Other unknown models
						// fall back to the player mesh without animation.
						if (m_id == 0 || m_id == 1 || m_id == 4 || m_id == 3) {
							drawM3GFigure(graphics3D, 0, m_id, m_DrawTrans,
									0.012f, animationFrame);
						} else {
							if (m_id == 2) {

								drawM3GFigure(graphics3D, 0, m_id, m_DrawTrans,
										0.0024f, animationFrame);
							}

							else {
								drawM3GFigure(graphics3D, 0, 0, m_DrawTrans,
										0.012f, -1);
							}
						}
					}
				}
			}catch (Exception e1) {
					m_BioCanvas.printException("D_Game PART 2: "+ e1.toString());

				}
				// Items
				if(m_Itm_Count > 5)
				{
					// Items render on one frame in six: the count reaches 6, resets to 0, and
					// counts up again. While play is stopped with the count at 5 or below, they
					// are not drawn at all.
					for(int i=0; i<m_Itm_Max; i++)
					{
						if(m_Itm_IsFlg[i] && m_Itm_DrawFlg[i])
						{
							m_3D_Trans[6].m03 = m_Itm_Pos[i].x;
					    	m_3D_Trans[6].m13 = m_Itm_Pos[i].y + m_Itm_YHosei[i];
					    	m_3D_Trans[6].m23 = m_Itm_Pos[i].z;
					    	
							m_DrawTrans.multiply(m_3D_ViwTrans, m_3D_Trans[6]);
					
							drawM3GFigure(graphics3D, 1, 1, m_DrawTrans, 0.003f, -1);
						}
					}
					m_Itm_Count = 0;
				}
				if(!(m_MisPlayStopFlg)) m_Itm_Count++;
				
			
				// Hit effects
				for(int id=0;id<4;id++){
					// Up to three sparks per hit. Spark i shows for effect frames 2i to 2i+5 and
					// is drawn 60 units higher than the one before.
					if(m_Rw_HitNum[id] > 0){
						for(int i=0;i<m_Rw_HitNum[id];i++){
							if((i == 0 && m_Rw_HitActFrame[id] < 6) || 
									(i == 1 && (m_Rw_HitActFrame[id] >= 2 && m_Rw_HitActFrame[id] < 8)) || 
									(i == 2 && (m_Rw_HitActFrame[id] >= 4 && m_Rw_HitActFrame[id] < 10))){
								m_3D_Trans[7].m03 = m_Ch_Pos[m_Rw_CharId[id]].x;
					    		m_3D_Trans[7].m13 = m_Ch_Pos[m_Rw_CharId[id]].y
									+ BioData.m_CharSintyoList[m_Ch_Type[m_Rw_CharId[id]]][m_Rw_DmgState[id]] + (i*60);
					    		m_3D_Trans[7].m23 = m_Ch_Pos[m_Rw_CharId[id]].z;
					    		// Spark scale is m_3D_Trans[6] times m_Rw_HitType/10, so 20 draws
					    		// twice and 30 three times the normal size.
					    		m_3D_Trans[7].m00 = m_3D_Trans[6].m00 * m_Rw_HitType[id]/10;
					    		m_3D_Trans[7].m11 = m_3D_Trans[6].m11 * m_Rw_HitType[id]/10;
					    		m_3D_Trans[7].m22 = m_3D_Trans[6].m22 * m_Rw_HitType[id]/10;
					    		
					    		m_DrawTrans.multiply(m_3D_ViwTrans, m_3D_Trans[7]);
					    		
					    		animationFrame = m_3D_Act[7].getFrameValue(0, (m_Rw_HitActFrame[id]-(i*2)))*100/3;
					    		
								drawM3GFigure(graphics3D, 0, 6, m_DrawTrans, 0.0035f, animationFrame);
							}
						}
						if(!(m_MisPlayStopFlg)) m_Rw_HitActFrame[id]++;
						// The effect ends when the last spark's own frame passes the effect
						// length.
						if((m_Rw_HitActFrame[id]-((m_Rw_HitNum[id]-1)*2))*65536 > m_3D_Act[7].getNumFrame(0)){
							m_Rw_HitNum[id] = 0;
							m_Rw_HitActFrame[id] = 0;
						}
					}
				}

			if (roomOverlayMesh != null) {
				graphics3D.render(roomOverlayMesh, roomObjTrans);
			}
				if (m_Sit_DrawFlg) {
					m_3D_Trans[6].m03 = m_Sit_PosX;
					m_3D_Trans[6].m13 = m_Sit_PosY;
					m_3D_Trans[6].m23 = m_Sit_PosZ;

					m_DrawTrans.multiply(m_3D_ViwTrans, m_3D_Trans[6]);
					// After the sight action ends, the last computed frame is reused.
					if (m_Sit_ActFrame*65536 < m_3D_Act[6].getNumFrame(m_Sit_ActNo)) {
						animationFrame = m_3D_Act[6].getFrameValue(m_Sit_ActNo,
								m_Sit_ActFrame) * 100 / 3;
					}
					if (m_MisPlayStopFlg == false && m_Sit_ActStopFlg == false) {
						m_Sit_ActFrame++;
						if (m_Sit_ActFrame*65536 > m_3D_Act[6].getNumFrame(m_Sit_ActNo)) {
							m_Sit_ActFrame = 0;
						}
					}
					drawM3GFigure(graphics3D, 0, 5, m_DrawTrans, 0.003f,
							animationFrame);

					m_Sit_ActEndFlg = true;
				}
				if (m_MisPlayStopFlg == false) {
					// Invincibility counts down once per painted frame, not once per Main call.
					if (m_PlMutekiTime > 0)
						m_PlMutekiTime--;
				}
			} catch (Exception e) {
				m_BioCanvas.printException("D_Game Error: " + e.toString());
			}
		graphics3D.releaseTarget();
	}

	 public void D_MissionMessage(Graphics g) {
		// Non-repeating messages count down here, once per paint.
		if(m_DrawMessFlg) {
			g.setColor(0xffffff);
			m_BioCanvas.drawStringWrappedCentered(g, m_DrawMessStr1, 224, m_BioCanvas.screenWidth-12);

			if(!(m_RepDrawMessFlg)) {
				m_DrawMessCount--;
				if(m_DrawMessCount <= 0) m_DrawMessFlg = false;
			}
		}
	}
	
    /**
     * d_type 0, 2 and 3 draw light, 1, 4 and 5 grey, and 6 red. Other values keep the current
     * colour.
     */
    public void D_CgFont(Graphics g, String str, int pos_x, int pos_y, int d_type){
    	g.setClip(0, 0, m_BioCanvas.screenWidth, m_BioCanvas.screenHeight);
		switch(d_type) {
		    case 0:
		    case 2:
		    case 3:
		    	g.setColor(0xe8e8d8);
			    break;
		    case 1:
		    case 4:
		    case 5:
			   	g.setColor(0x888880);
			   	break;
		    case 6:
		    	g.setColor(0xff0000);
			    break;
		}
		g.drawString( str, pos_x, pos_y, 0 );
	}

	public void D_CgFontCentered(Graphics g, String str, int pos_y, int d_type ){
		int stringWidth = D_CgFontGetWidth(str, d_type);
		D_CgFont(g, str, (m_BioCanvas.screenWidth - stringWidth) / 2, pos_y, d_type );
	}

	public int D_CgFontGetWidth(String str, int d_type){
		return m_Font.stringWidth(str);
	}
    public void D_CgFontCenteredWrapped(Graphics g, String str, int pos_y, int d_type,  int maxWidth ){
        // d_type must be 0 to 5, since size_tbl has six entries. The line gap is the size plus 2.
        int [] size_tbl = { 16, 16, 8, 8, 8, 8};
        // Text without a space cannot be split and is drawn on one line
        if( D_CgFontGetWidth( str, d_type ) > maxWidth && str.lastIndexOf(' ') >= 0 ) {
        	int spacePos = str.lastIndexOf(' ');
        	D_CgFontCentered( g, str.substring(0, spacePos), pos_y, d_type );
        	D_CgFontCentered( g, str.substring(spacePos+1, str.length()), pos_y + size_tbl[d_type] + 2, d_type );
        } else {
        	D_CgFontCentered( g, str, pos_y, d_type );
        }
    }
    
    public void DrawNumberCentered(Graphics g, int num, int posy, int d_type, int keta_num){
    	
		// d_type must be 0 to 4.
		int [] size_tbl = { 16, 16, 16, 8, 8};	
    	int stringWidth = keta_num * size_tbl[d_type];
    	DrawNumber(g, num, (m_BioCanvas.screenWidth - stringWidth) / 2, posy, d_type, keta_num);
    }

		
	/*===============================================================
	// 関数の宣言・定義
	===============================================================*/

	/**
	 * 数字を描画する
	 */
	public void DrawNumber(Graphics g,int num, int posx, int posy,int d_type,int keta_num)
	{
		//テーブルの宣言
		int[] pos_y_tbl =	{ 0, 64, 128, 160, 184 };			//テーブル
		// Digit-sheet row and cell size per d_type. The digits 0 to 9 run left to right in each
		// row.
		int[] size_tbl =	{ 16, 16 , 16, 8, 8 };				//テーブル2
		int keta;	//桁数
		int d_num;	//表示する数
		int t_num;
		boolean d_check = false;//ゼロ表示チェック
		
		if(m_Img_Font == null){//フォントがなければ
			return;	//処理を出る
		}
		//数字の描画を行う
		t_num = 0;
		for(int i = 0; i < keta_num; i++){//対象と桁数分だけ繰り返す
			keta = 1;
			for(int j = 0; j < keta_num - i - 1; j++){//１０重ね
				keta *= 10;	//掛け算する
			}
			// Leading zeros are always drawn; 42 with keta_num 3 gives 0, 4, 2. A value with more
			// digits than keta_num gives a first digit above 9 and reads past the digit row.
			d_num = (num - t_num) / keta;		//数値を計算する
			t_num += (d_num * keta);	//計算した値を踏まえる
			d_check = true;	//表示する
			//表示する
			if(d_check){//表示するなら
				//数字の描画を行う
				g.drawRegion(m_Img_Font,
						(d_num * size_tbl[d_type]),
						pos_y_tbl[d_type],
						size_tbl[d_type],size_tbl[d_type],
						Sprite.TRANS_NONE,
						posx,
						posy + ((fontHeight - size_tbl[d_type])/2),
						Graphics.TOP|Graphics.LEFT
						);
			}
			posx += size_tbl[d_type];	//次の座標に移動する
		}
	}
	/*
	 * アイコンを描画する
	 */
	public void DrawIcon(Graphics g,int type,int posx,int posy,boolean h_flg)
	{
		int g_type;
		//表示用テーブル
		int[] pos_x_tbl =	{ 24, 96, 40, 40, 50, 72, 94, 116, 0, 32, 32 };	//ｘ座標
		// One entry per icon type 0 to 10. Types 101 and 102 reuse icon 1 with a rotation, and
		// type 2 is always mirrored.
		int[] pos_y_tbl =	{ 208, 16, 208, 208, 208, 208, 208, 208, 208, 16, 144 };//Ｙ座標
		int[] pos_w_tbl =	{ 16, 16, 10, 10, 22, 22, 22, 22, 22, 16, 16 };	//領域幅
		int[] pos_h_tbl =	{ 16, 16, 6, 6, 11, 11, 11, 11, 18, 16, 16 };	//領域高

		//変換チェック
		if(type == 2){//タイプ２なら
			h_flg = true;	//反転する
		}
		//反転用変数を決める
		g_type = Sprite.TRANS_NONE; //デフォルト回転なし
		//回転する
		if(h_flg){//Ｘ反転するなら
			g_type = Sprite.TRANS_MIRROR;
		}
		//転換チェック
		if(type == 101){//薬液（初期）なら
			type = 1;	//タイプ１
			g_type = Sprite.TRANS_ROT90;	//緑薬品にする
		}else if(type == 102){//薬液（混合）なら
			type = 1;
			g_type = Sprite.TRANS_ROT270;	//青薬品にする
		}
		//アイコン部分を表示する
		g.drawRegion(m_Img_Font,
				pos_x_tbl[type],	//ｘ座標
				pos_y_tbl[type],	//Ｙ座標
				pos_w_tbl[type],	//幅
				pos_h_tbl[type],	//高さ
				g_type,				//反転する
				posx,				//ｘ座標
				posy,				//Ｙ座標
				Graphics.TOP|Graphics.LEFT	//基準点
				);
	}
	
	/**
	 * キャラの動作処理を管理する
	 */
	public void Ch_ActionProc(int rw_no,int ch_id,int Trg,int Cont)
	{
		switch(m_Rw_ActTask[rw_no]){
		case 1://プレイヤの移動
			//移動処理を行う
			Ch_PlMove(rw_no,ch_id,Trg,Cont);
			break;
		case 2://プレイヤの攻撃
			//攻撃処理を行う
			Ch_PlAttack(rw_no,ch_id,Trg,Cont);
			break;
		case 3://プレイヤのダメージ
			//ダメージを処理を行う
			Ch_PlDamage(rw_no,ch_id,Trg,Cont);
			break;
		case 4://ターゲットサーチ処理
			//ターゲットサーチ処理を行う
			Ch_EnTrgSarch(rw_no,ch_id);
			break;
		case 5://ターゲット移動処理
			//ターゲットへの移動処理を行う
			Ch_EnMove(rw_no,ch_id);
			break;
		case 6://敵のダメージ
			//ダメージ処理を行う
			Ch_EnDamage(rw_no,ch_id);
			break;
		case 7://ジャンプ
			//ジャンプ処理を行う
			Ch_CmJump(rw_no,ch_id);
			break;
		case 8://攻撃（Zo）
			Ch_CmAtk_Zo(rw_no,ch_id);
			break;
		case 9://攻撃（Tu）
			Ch_CmAtk_Tu(rw_no,ch_id);
			break;
		case 10://攻撃（Ha）
			Ch_CmAtk_Ha(rw_no,ch_id);
			break;
		case 11://チョウハツ
			Ch_CmChohatu(rw_no,ch_id);
			break;
		default:
			break;
		}
	}
	
	/**
	 * プレイヤの移動処理
	 */
	public void Ch_PlMove(int rw_no,int ch_id,int Trg,int Cont)
	{
		boolean flg = false;	//移動フラグ
		int back = 1;			//戻るフラグ
		int pow = 0;			//移動力
		
		//決定ボタンが押されたかどうかのチェック
		if((Trg & 0x10000) != 0)
		{
			//移動ボタンが押されたかどうかのチェック
			if(m_PlRoomMoveFlg){//移動フラグが立っていれば
				// RoomChangeCheck returns an index into m_RoomKirikaeData. Column 2 of that row is
				// the destination point, negative when the way is blocked. Destinations in room 15
				// and above are exits and skip the move-area test.
				int i;	//部屋切替ポイント
				i = RoomChangeCheck(rw_no,ch_id);	//移動チェック
				if(i >= 0){//変更があれば切替
					//移動可能かどうかを調べる
					if(BioData.m_RoomKirikaeData[i][2] < 0){//通行不可なら
						SetDrawMessage(6,4,0,true);//塞がっている状態のメッセージにする
						SetMessageTsk();	//メッセージを設定する
						return;	//処理を終了する
					}else if(!GetMissionMoveArea(m_Mi_MoveArea,BioData.m_KirikaePointData[BioData.m_RoomKirikaeData[i][2]][0])
							&& BioData.m_KirikaePointData[BioData.m_RoomKirikaeData[i][2]][0] < 15){//移動可能エリアかどうかを調べる
						//移動不可側へのメッセージを出す
						SetDrawMessage(6,0,0,true);//移動不可のメッセージにする
						SetMessageTsk();	//メッセージを設定する
						return;	//処理を終了する
					}
					//移動できるなら切替処理を行う
					m_RoomPosNo = BioData.m_RoomKirikaeData[i][2];	//部屋移動位置を設定する
					// Type 2 is a door switch. M_Action checks and starts it once this slot
					// returns.
					m_ChangeRoomType = 2;		//部屋切替を行う
					return;	//ここで処理を終了する
				}
			}
			//アイテムを取得できるかどうかをチェックする
			m_Itm_GetItmId = ItemGetCheck(rw_no,ch_id,false);
			if(m_Itm_GetItmId >= 0){//何かのアイテムがとれれば
				if(ItemSetHave(m_Itm_Id[m_Itm_GetItmId])){//アイテムが取れれば
					//表示・非表示設定を行う
					m_Itm_IsFlg[m_Itm_GetItmId] = false;
					m_Itm_DrawFlg[m_Itm_GetItmId] = false;
					m_Itm_GetItmId = -1;	//無効アイテムＩＤ
					//アイテムの表示時間を取得する
					{//カウントを時間分指定する
						m_Itm_Count = (byte)99;	//取得時の表示時間
					}
				}
				//切替チェックを行う
				SetMessageTsk();	//メッセージを設定する
				return;	//処理を折り返す
			}
		}else
		{
			//メインタスク切替キーのチェック
			if((Trg & 0x400) != 0 || (Trg & 0x800) != 0 || (Trg & 4) != 0){
				m_MainBrakeFlg = true;
				m_MainTask = 7;
				m_PaintTask = 0;
				m_TskChangeFlg = false;
				m_SubTask = 0;
				return;
			}
			//攻撃ボタンのチェック
			if((Trg & 0x40000) != 0){
				m_SubTask = 0;
				m_Rw_ActTask[rw_no] = 2;	//攻撃処理に切り替える
				m_Rw_ChTask[rw_no] = 0;
				return;
			}
			//走る／歩くモード選択
			if((Trg & 2) != 0 || (Trg & 8) != 0){
				//走る／歩くフラグの入替
				m_PlRunFlg = !m_PlRunFlg;
			}
		}
		//処理切替
		switch(m_Rw_ChTask[rw_no]){
		case 0://移動準備
			//アニメーションを番号を設定する
			{
				//最初の動作に変える
				{
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no,0,0);
				}
			}
			//キーモードによって切替を行う
			if(m_KeyMode == 0){//２ボタンモードなら
				m_Rw_ChTask[rw_no] = 1;//移動処理にする
			}else if(m_KeyMode == 1){//ラジコンモードなら
				m_Rw_ChTask[rw_no] = 2;//移動処理にする
			}else{//エラー
				m_Rw_ChTask[rw_no] = 99;//エラーにする
			}
			break;
		case 1://２ボタンモード
			//パッド入力をチェック
			if(m_PlCurCont != Cont){//パッド操作が変化していれば
				m_PlCurCont = 0;
				m_PlCurRot = 0;
			}
			// Angles are: right 0, up 1024, left 2048, down 3072, with the diagonals halfway
			// between. m_PlCurRot is added to each.
			if( (Cont & 0x1000) != 0 && (Cont & 0x2000) != 0 ){//左下ならば
				m_Ch_Rot[ch_id] = 2560 + m_PlCurRot;
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);	//キャラの回転角度を変える
				//移動する
				flg = true;	//移動チェックを有効にする
			}else if( (Cont & 0x1000) != 0 && (Cont & 0x4000) != 0 ){//左上ならば
				m_Ch_Rot[ch_id] = 1536 + m_PlCurRot;
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);	//キャラの回転角度を変える
				//移動する
				flg = true;	//移動チェックを有効にする
			}else if( (Cont & 0x8000) != 0 && (Cont & 0x2000) != 0 ){//右下ならば
				m_Ch_Rot[ch_id] = -512 + m_PlCurRot;
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);	//キャラの回転角度を変える
				//移動する
				flg = true;	//移動チェックを有効にする
			}else if( (Cont & 0x8000) != 0 && (Cont & 0x4000) != 0 ){//右上ならば
				m_Ch_Rot[ch_id] = 512 + m_PlCurRot;
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);	//キャラの回転角度を変える
				//移動する
				flg = true;	//移動チェックを有効にする
			}else if( (Cont & 0x1000) != 0 ){//左ならば
				m_Ch_Rot[ch_id] = 2048 + m_PlCurRot;
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);	//キャラの回転角度を変える
				//移動する
				flg = true;	//移動チェックを有効にする
			}else if( (Cont & 0x8000) != 0 ){//右ならば
				m_Ch_Rot[ch_id] = 0 + m_PlCurRot;
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);	//キャラの回転角度を変える
				//移動する
				flg = true;	//移動チェックを有効にする
			}else if( (Cont & 0x2000) != 0 ){//下ならば
				m_Ch_Rot[ch_id] = 3072 + m_PlCurRot;
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);	//キャラの回転角度を変える
				//移動する
				flg = true;	//移動チェックを有効にする
			}else if( (Cont & 0x4000) != 0 ){//上ならば
				m_Ch_Rot[ch_id] = 1024 + m_PlCurRot;
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);	//キャラの回転角度を変える
				//移動する
				flg = true;	//移動チェックを有効にする
			}
			break;
		case 2://ラジコンモード
			if((Cont & 0x1000) != 0 ){//前進なら
				flg = true;
			}else if((Cont & 0x8000) != 0 ){//後退なら
				flg = true;
				back = -1;//逆移動
			}
			if((Cont & 0x2000) != 0 ){//正方向に回転
				int rot;
				//移動しているかどうかをチェックする
				if(flg){//移動中
					// Tank mode turns 80 per frame while moving and 120 while standing.
					rot = 80;	//移動中の回転量
				}else{
					rot = 120;	//止まっている
				}
				//角度を変える
				m_Ch_Rot[ch_id] += rot;	//回転角を変える
				m_3D_CalTrans2.rotationY(rot);	//回転させる
				m_Rw_Trans[rw_no].multiply(m_3D_CalTrans2);	//キャラの回転角度を変える
			}else if((Cont & 0x4000) != 0 ){//逆方向に回転
				int rot;
				//移動しているかどうかをチェックする
				if(flg){//移動中
					rot = -80;	//移動中の回転量
				}else{
					rot = -120;	//止まっている
				}
				//角度を変える
				m_Ch_Rot[ch_id] += rot;	//回転角を変える
				m_3D_CalTrans2.rotationY(rot); 	//回転させる
				m_Rw_Trans[rw_no].multiply(m_3D_CalTrans2);	//キャラの回転角度を変える
			}
			break;
		}
		
		//移動フラグがオンならば
		if(m_Mi_CanMoveFlg && flg){//移動フラグがオンならば
			//通常移動時
			if(back > 0){
				// The action changes only when the state differs, so the running animation is not
				// restarted every frame.
				if(m_PlRunFlg && m_Rw_State[rw_no] != 2){//走る状態でなければ
					//走る状態に変える
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no,2,0);
				}else if(!m_PlRunFlg && m_Rw_State[rw_no] != 1){//歩く状態でなければ
					//歩く状態に変える
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no,1,0);
				}
			}else{//後ろに下がる状態なら
				if(m_Rw_State[rw_no] != 12){//後退状態でなければ
					//後退状態に変える
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no,12,0);
				}
			}
		}else if(!flg){//プレイヤが移動しなくなったら
			if(		m_Rw_State[rw_no] == 1
				||	m_Rw_State[rw_no] == 2
				||	m_Rw_State[rw_no] == 12
			){	//歩いていたら
				//待機状態に変える
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no,0,0);
			}
		}

		//座標を進める
		//移動フラグがオンならば
		if(m_Mi_CanMoveFlg && flg){//移動フラグがオンならば
			//移動力を決定する
			{//歩行
				//走っている状態
				if(m_Rw_State[rw_no] == 2){
					// Speed comes from m_PlDataList: index 4 walk, 5 back, 6 run above 60 HP, and
					// 7, 8, 9 at 60 HP or below.
					if(m_Ch_Hp[ch_id] > 60){
						pow = BioData.m_PlDataList[6];
					}else{
						pow = BioData.m_PlDataList[9];
					}
				}else if(m_Rw_State[rw_no] == 12){
					if(m_Ch_Hp[ch_id] > 60){
						pow = BioData.m_PlDataList[5];
					}else{
						pow = BioData.m_PlDataList[8];
					}
				}else if(m_Rw_State[rw_no] == 1){
					if(m_Ch_Hp[ch_id] > 60){
						pow = BioData.m_PlDataList[4];
					}else{
						pow = BioData.m_PlDataList[7];
					}
				}
			}
			//各種パワー付加
			{//パワー上昇アイテムを装備している
				if(m_Sta_Item[0] == 15){
					pow += 20;
				}
				//ステータス条件が当てはまっている
				if(m_Sta_Status == 5){
					pow -= 10;
				}
			}
			//移動前の情報を保存
			{
				//座標変換行列から向きベクトルを算出する
				m_3D_CalVec.x = m_Rw_Trans[rw_no].m02;//ｘ成分
				m_3D_CalVec.y = m_Rw_Trans[rw_no].m12;//Ｙ成分
				m_3D_CalVec.z = m_Rw_Trans[rw_no].m22;//ｚ成分
				try {
					m_3D_CalVec.unit();
				} catch (Exception e) {
				}
			}
			//移動力を補正（減らしすぎ対策）
			{
				// With a walking speed of 60 this gives 80, and a facing of (4096, 0, 0) then
				// moves (80 × 4096) >> 12 = 80 units in x.
				pow += 20;
			}
			//座標計算
			{
				int move_x = ((pow * m_3D_CalVec.x) >> 12) * back;
				int move_y = 0 * back;
				int move_z = ((pow * m_3D_CalVec.z) >> 12) * back;
				//一時移動処理 
				m_3D_CalVec.x = m_Ch_Pos[ch_id].x + move_x;
				m_3D_CalVec.y = m_Ch_Pos[ch_id].y;
				m_3D_CalVec.z = m_Ch_Pos[ch_id].z + move_z;
				//移動できなければ座標を元に戻す
				if(MoveCheck(rw_no,ch_id,m_Ch_Pos[ch_id],m_3D_CalVec)){
					//壁衝突位置の保存（その地点にワープさせる）
					m_Ch_Pos[ch_id].x = m_Atari_Vec3.x;
					m_Ch_Pos[ch_id].z = m_Atari_Vec3.z;
					//メッセージ出す
					if(		(m_Rw_TouchKabe[rw_no] >= 0 && m_KabeMessFlg[m_Rw_TouchKabe[rw_no]])
						||	(m_Rw_ZuriKabe[rw_no] >= 0 && m_KabeMessFlg[m_Rw_ZuriKabe[rw_no]])
					){//メッセージ付きの壁に触れていれば
						SetDrawMessage(6,1,0,false);//壁のメッセージ
					}
				}else{//移動できるなら座標を移動する
					m_Ch_Pos[ch_id].x += move_x;
					m_Ch_Pos[ch_id].z += move_z;
				}
			}
		}

		//プレイヤ範囲走査
		if(m_PlBgMoveFlg){//移動フラグが立っていれば
			// Touching a wall listed as a screen switch for this room starts a background switch
			// (type 1) if the destination is allowed. Either the first or the second wall hit
			// counts. The pad state is saved so the walking direction carries over.
			for(int i = 0; i < BioData.m_BgKirikaeData.length; i++){//すべての切り替えデータを調べる
				//指定のＩＤの時に行う
				if(BioData.m_BgKirikaeData[i][0] == m_IsRoomNo){//現在の背景と同じ場所の時
					//指定の壁を触ったかどうかをチェックする
					if(		BioData.m_BgKirikaeData[i][2] == m_Rw_TouchKabe[rw_no] 
					   || 	BioData.m_BgKirikaeData[i][2] == m_Rw_ZuriKabe[rw_no]
					){
						//移動できるかどうかを調べる
						if(GetMissionMoveArea(m_Mi_MoveArea,BioData.m_KirikaePointData[BioData.m_BgKirikaeData[i][1]][0])){//移動可能エリアかどうかを調べる
							//指定の位置にとばす
							m_RoomPosNo = BioData.m_BgKirikaeData[i][1];	//部屋移動位置を設定する
							//背景移動を行う
							m_ChangeRoomType = 1;				//背景切替を行う
							//パッド情報保存キープする
							m_PlCurCont = Cont;
						}
						break;	//ループを抜け出す
					}
				}
			}
		}
		
		//ミッション振動処理
		{
			// With item 9 held, vibration runs while any item is in pickup range.
			if(m_Sta_Item[0] == 9 && !m_Mi_VibRoomChgFlg){//レシーバーを保持していれば
				//取得チェックを行う
				byte item = ItemGetCheck(rw_no,ch_id,false);
				if(item >= 0){//取得可能なアイテムがあれば
					m_Mi_VibFlg = true;		//振動開始
					m_Mi_VibCount = 3;		//振動カウント
				}else{
					m_Mi_VibFlg = false;	//振動終了
				}
			}
		}
	}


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
                    // Civilians and enemies with broken legs look around. They turn right by 10 to
                    // 59 per frame from their default facing until half a turn (2048) is reached,
                    // then turn back left to the default. Other enemies walk with a random turn
                    // direction until the walk action ends.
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
                // Targets the first civilian (type 4 or 5) found in a slot, otherwise the player.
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
            // A character without a target searches every frame, and a find moves the sub-step to
            // 99.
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
        // These are Ch_GetTrgRot values: 0 straight ahead, 4096 at right angles, 8192 behind, with
        // the sign telling the side.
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
            // New actions are chosen only at sub-step 0. Ch_AiMoveProc keeps the current one for
            // 30 frames.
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
                        // Cancel points: each hit subtracts its damage, and reaching 0 lets a hit
                        // interrupt the action (Ch_SetDamage).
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
            // Steps 3 and 4 stand for 10 frames and then walk (3) or run (4). The count rests at
            // 11 until the action ends, then jumps to 31 so the next choice can happen.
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
                // Step 5 heads for this room's clear point. It chases while within ±2000 and
                // otherwise turns 60 per frame.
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

                // AI order 13 waits in place while the legs recover.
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
            // Enemies with table column 9 equal to 13 escort. Within 200 of the clear point the
            // character leaves, counts as rescued, and respawns if m_Ch_Num remains. These
            // characters skip the target-loss check below.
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


                // For grabs (attacks 6 and 10) the player is moved onto the attacker. CharDmgMove
                // then places the player in front of it along its facing, without wall checks: 500
                // units (550 when weapon column 0 is set) for 6, and 360 (380) for 10.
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

                // HP 0 still counts as alive; only negative HP is death.
                if (m_Ch_Hp[my_ch_id] >= 0) {				//	まだ体力がある場合は、

                    //ダメージモーション選択
                    if ((m_Rw_DmgState[rw_no] == 1)                //吹き飛ばし系は別モーションに
                            || (m_Rw_DmgState[rw_no] == 0)) {
                        // Hits 0 and 1 go to step 2, where the player turns to the attacker and
                        // then shakes free with the decide key. Other hits go to step 1, where the
                        // player is pushed forward.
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

            // After the first hit, a player who started unable to move (start modifier 6) may move
            // again.
            if (m_Mi_DmgWaitFlg) {
                m_Mi_CanMoveFlg = true;
            }
        }            //  初期化処理

        switch (m_Rw_State[rw_no]) {
            case 5:
                switch (m_Rw_ChTask[rw_no]) {
                    // The push runs once, on the frame the action reaches frame 4. m_Rw_Count
                    // remembers the frame already handled.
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
                        // Five decide presses break free. Item 16 (0x10) adds 2 per press, so two
                        // presses are enough: 3, then 6.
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
                // In counter state 9 the player stays invincible and hits the attacker with attack
                // 3 on frame 4.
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
            // Grab 6 kills (HP -1) once the action passes frame 10, and there is no escape from
            // it.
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
                        // Grab 10 kills at frame 12 unless the player taps directions 3 times
                        // before then (2 with item 16). Escaping puts the player back where the
                        // grab started.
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

        // Every end of a damage reaction gives 10 frames of invincibility.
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
                // A type-3 enemy heals to half its table HP the first time it drops below half.
                // For example, with 300 max, a drop to 120 is set back to 150.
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
                // Weak-point hits (attack 3) knock down when m_RandP % 30 is 10 or less, which is
                // 11 values in 30. With item 16 they always knock down.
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

                        // In state 7 (already down) a hit causes no new reaction.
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
                            // A type-1 enemy that is down with no HP jumps straight to removal
                            // state 10, as if its death action had ended.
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
                // Cancel points after taking damage, by enemy type.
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
                    // Knockback while down runs once per animation frame: type 2 moves 90 each
                    // frame, type 1 moves 40 in frames 0 to 5 and 120 in frames 13 to 15.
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

                        // The enemy lies for 31 frames, then gets up.
                        m_Rw_Count[rw_no]++;
                        if (m_Rw_Count[rw_no] <= 30) {
                            break;
                        }

                        m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 6, 2);
                        m_Rw_ChTask[rw_no] = 3;
                        // そのまま終了判定へ

                    case 3:
                        if (m_Rw_ActEndFlg[rw_no]) {
                            // Type 3 goes to its taunt (task 11) after getting up, instead of
                            // normal AI.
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

            // A dead enemy waits until its death action ends and then 31 more frames. It is then
            // removed, and respawned at its default spot if m_Ch_Num remains.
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

	/** ﾚﾝﾀﾞﾜｰのﾁｬｰｼﾞﾀｽｸの処理 Jump */
	public void  Ch_CmJump(int rw_no, int my_ch_id){

		boolean		flag = true;
		int			speed = 150;

		int			x, y, z;
		int			move_x, move_y, move_z;
		int			distance;

		switch( m_Rw_ChTask[rw_no] ) {
		case 0:
			if(m_Ch_Trg[my_ch_id] >= 0) {

				// Turns 360 (about 32°) to read the forward axis, then turns back, so the jump
				// goes slightly to one side. The direction is kept in m03/m13/m23, which drawing
				// ignores.
				m_3D_CalTrans2.rotationY(360);
				m_Rw_Trans[rw_no].multiply( m_3D_CalTrans2 );
				x = m_Rw_Trans[rw_no].m02;
				y = m_Rw_Trans[rw_no].m12;
				z = m_Rw_Trans[rw_no].m22;
				m_3D_CalTrans2.rotationY(-360);
				m_Rw_Trans[rw_no].multiply( m_3D_CalTrans2 );
				m_Rw_Trans[rw_no].m03 = x;
				m_Rw_Trans[rw_no].m13 = y;
				m_Rw_Trans[rw_no].m23 = z;
				distance = Ch_Distance(my_ch_id, m_Ch_Trg[my_ch_id]);
				// Closer than 400 the enemy jumps away (-1), otherwise towards the target.
				if(distance < 400) {
					m_Rw_Data[rw_no] = -1;
				} else {
					m_Rw_Data[rw_no] = 1;
				}
			} else {
				m_Rw_Trans[rw_no].m03 = m_Rw_Trans[rw_no].m02;
				m_Rw_Trans[rw_no].m13 = m_Rw_Trans[rw_no].m12;
				m_Rw_Trans[rw_no].m23 = m_Rw_Trans[rw_no].m22;
				m_Rw_Data[rw_no] = 1;
			}
			m_Rw_ActCancelP[rw_no] = 8;			//	キャンセルポイント①

			m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 11, 0);
			m_Rw_Count[rw_no] = 0;
			m_Rw_ChTask[rw_no] ++;
			break;

		case 1:
			if(m_Rw_ActEndFlg[rw_no] == true) {
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 11, 1);
				m_Rw_ChTask[rw_no] ++;
			}
			break;

		case 2:
			//	ターゲットの方向を向く
			if(m_Ch_Trg[my_ch_id] >= 0) {
				Ch_TurnTrg(rw_no, Ch_GetRwNo(m_Ch_Trg[my_ch_id]));
			}

			//	ターゲットの方向に移動

			move_x = 	(((m_Rw_Trans[rw_no].m03*speed) >> 12) * m_Rw_Data[rw_no]);
			move_y =	0;
			move_z = 	(((m_Rw_Trans[rw_no].m23*speed) >> 12) * m_Rw_Data[rw_no]);

			// Moves 150 units per frame along the stored direction. Ch_TurnTrg changes the facing
			// but not the jump path.
			m_3D_CalVec.x = m_Ch_Pos[my_ch_id].x + move_x;
			m_3D_CalVec.y = 0;
			m_3D_CalVec.z = m_Ch_Pos[my_ch_id].z + move_z;

			flag = MoveCheck(rw_no, my_ch_id, m_Ch_Pos[my_ch_id], m_3D_CalVec);
			if(flag == false) {
				m_Ch_Pos[my_ch_id].x += move_x;
				m_Ch_Pos[my_ch_id].z += move_z;
			} else {
				m_Ch_Pos[my_ch_id].x = m_Atari_Vec3.x;
				m_Ch_Pos[my_ch_id].z = m_Atari_Vec3.z;
			}

			// Up 60 for three frames and down 60 for three, so the character is back at its
			// starting height after six frames.
			if(m_Rw_Count[rw_no] == 0 || m_Rw_Count[rw_no] == 1 || m_Rw_Count[rw_no] == 2) {
				m_Ch_Pos[my_ch_id].y += 60;
			} else
			if(m_Rw_Count[rw_no] == 3 || m_Rw_Count[rw_no] == 4 || m_Rw_Count[rw_no] == 5) {
				m_Ch_Pos[my_ch_id].y -= 60;
			}

			m_Rw_Count[rw_no] ++;
			if(m_Rw_Count[rw_no] > 5) {
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 11, 2);
				m_Rw_ChTask[rw_no] = 99;
			}

			break;

		case 99:
			if(m_Rw_ActEndFlg[rw_no] == true) {
				Ch_InitMoveParam(rw_no, my_ch_id);
			}
			break;
		}

	}

	/**  ﾚﾝﾀﾞﾜｰのﾁｬｰｼﾞﾀｽｸの処理Hatu  */
	public void Ch_CmChohatu(int rw_no, int my_ch_id){

		switch( m_Rw_ChTask[rw_no] ) {
		case 0:
			m_Rw_ActCancelP[rw_no] = 80;			//	キャンセルポイント①
			m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 8, 0);
			m_Rw_Count[rw_no] = 0;
			m_Rw_ChTask[rw_no] ++;
		case 1:
			if(m_Rw_ActEndFlg[rw_no] == true) {
				m_Rw_ChTask[rw_no] = 99;
			}
			break;

		case 99:
			//	モーション終了
			if(m_Rw_ActEndFlg[rw_no] == true) {
				Ch_InitMoveParam(rw_no, my_ch_id);
			}
			break;
		}

	}

	/** ﾚﾝﾀﾞﾜｰのﾁｬｰｼﾞﾀｽｸの処理 Zo   */
	public void Ch_CmAtk_Zo(int rw_no, int ch_id){

		int		rot, dis;
		boolean			flg;

		// The target id must be valid here; the AI only starts attack tasks when it has a target.
		rot = Ch_GetTrgRot(rw_no, m_Ch_Pos[ch_id], m_Ch_Pos[m_Ch_Trg[ch_id]]);
		dis = Ch_Distance(ch_id, m_Ch_Trg[ch_id]);


		switch( m_Rw_AtkState[rw_no] ){
		case 0:
			switch( m_Rw_ChTask[rw_no] ){
			//	ターゲットに対する攻撃
			case 0:
				m_Rw_ActCancelP[rw_no] = 20;			//	キャンセルポイント①

				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 0);
				m_Rw_Count[rw_no] = 0;
				m_PlFuriCount = 0;
				m_Rw_ChTask[rw_no] ++;

			case 1:
				// Type 1 attack 0 hits from frame 5 on while the target is within ±300 and 400. It
				// can hit on every frame in that window.
				flg = Ch_EnAttack_Search( 1, 0, m_Rw_ActFrame[rw_no], rot, dis );
				if( flg == true ) {
					Ch_SetDamage( rw_no, m_Ch_Trg[ch_id], 0);
				}
				if( m_Rw_ActEndFlg[rw_no] == false ) {
					break ;
				}

				m_Rw_ChTask[rw_no] = 99;

			// 次の状態へ
			case 99:
				m_Rw_ChTask[rw_no] = 0;
				m_Rw_AtkState[rw_no] = 1;
				break;
			}
			break;


		// State 1 repeats bites while the target stays in front (±250) and within 400. Each bite
		// hits once (m_Rw_Data), and m_Rw_Count, capped at 10, is added to bite damage in
		// Ch_SetDmgPoint.
		case 1:


			switch( m_Rw_ChTask[rw_no] ){

			//	対象をみつける
			case 0:

				// 対象が正面以外なら変更あり
				if( rot > -250 && rot < 250 && dis < 400 ) {
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 1);
				} else {
					m_Rw_ChTask[rw_no] = 99;
					return;
				}
				m_Rw_Data[rw_no] = 0;
				m_Rw_ChTask[rw_no] ++;

			case 1:
				//	一回攻撃
				flg = Ch_EnAttack_Search( 1, 1, m_Rw_ActFrame[rw_no], rot, dis );
				if( flg == true && m_Rw_Data[rw_no] == 0 ) {
					Ch_SetDamage( rw_no, m_Ch_Trg[ch_id], 1);
					m_Rw_Data[rw_no] ++;
				}

				if( m_Ch_Hp[m_Ch_Trg[ch_id]] < 0 ) {
					m_Rw_ChTask[rw_no] = 99;
					break;
				}
				if( m_Ch_Trg[ch_id] != 0 && m_Ch_Hp[m_Ch_Trg[ch_id]] <= 0 ) {
					m_Rw_ChTask[rw_no] = 99;
					break;
				}


				//	終了
				if( m_Rw_ActEndFlg[rw_no] == false) {
					break ;
				}
				m_Rw_ChTask[rw_no] = 98;

			case 98:
				break;

			case 99:
				Ch_InitMoveParam(rw_no, ch_id);
				return;

			default:
				return;
			}

			// コマンドチェンジ　終了
			if( m_Rw_ActEndFlg[rw_no] == false ) {
				break ;
			}
			m_Rw_ChTask[rw_no] =0;
			m_Rw_AtkState[rw_no] = 1;
			// 攻撃回数を加算 10回まで
			m_Rw_Count[rw_no] ++;
			if( m_Rw_Count[rw_no] > 10) {
				m_Rw_Count[rw_no] = 10;
			}

			break;

		}

	}

	/**  ﾚﾝﾀﾞﾜｰのﾁｬｰｼﾞﾀｽｸの処理 Ha   */
	public void Ch_CmAtk_Ha(int rw_no, int ch_id){

		int		rot, dis;
		int		rot2;
		int		move_x, move_z, spd;
		int		a_AttackId;
		boolean		flg;

		rot = Ch_GetTrgRot(rw_no, m_Ch_Pos[ch_id], m_Ch_Pos[m_Ch_Trg[ch_id]]);
		dis = Ch_Distance(ch_id, m_Ch_Trg[ch_id]);
		a_AttackId = -1;

		switch( m_Rw_AtkState[rw_no] ){
		case 2:
			switch( m_Rw_ChTask[rw_no] ){
			case 0:
				m_Rw_ActCancelP[rw_no] = 20;			//	キャンセルポイント①
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 0);

				m_Rw_ChTask[rw_no] ++;

			case 1:
				a_AttackId = 2;
				if( m_Rw_ActEndFlg[rw_no] == false ) {
					break ;
				}
				m_Rw_ChTask[rw_no] = 99;

			case 99:
				Ch_InitMoveParam(rw_no, ch_id);
				break;
			}
			break;


		// The leap turns 60 per frame until within ±60, crouches, and rises 60 per frame from
		// animation frame 4. It then goes 2 frames up and 6 down in the air, is forced to y 0, and
		// lands.
		case 3:
		case 4:
		case 5:
			switch( m_Rw_ChTask[rw_no] ){
			//	ターゲットに対する攻撃
			case 0:
				//	ターゲットの方向を向く
				rot2 = 0;
				if(rot > 0){
					rot2 = 60;
				} else
				if(rot < 0){
					rot2 = -60;
				}

				m_Ch_Rot[ch_id] += rot2;
				m_3D_CalTrans2.rotationY(rot2);
				m_Rw_Trans[rw_no].multiply( m_3D_CalTrans2 );

				if(rot > -60 && rot < 60) {
					m_Rw_ChTask[rw_no] ++;
				}
				break;

			// ﾁｬｰｼﾞ
			case 1:
				m_Rw_ActCancelP[rw_no] = 16;			//	キャンセルポイント①
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 1);

				m_Rw_Data[rw_no] = m_Ch_Pos[ch_id].y;
				m_Rw_ChTask[rw_no] ++;

			case 2:
				a_AttackId = 3;
				if(m_Rw_ActFrame[rw_no] >= 4) {
					m_Ch_Pos[ch_id].y += 60;
				}

				if( m_Rw_ActEndFlg[rw_no] == false ) {
					break ;
				}
				m_Rw_ChTask[rw_no] ++;

			case 3:

				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 2);
				m_Rw_AtkState[rw_no] = 4;
				m_Rw_Count[rw_no] = 0;
				m_Rw_ChTask[rw_no] ++;

			case 4:
				a_AttackId = 4;

				if(m_Rw_Count[rw_no] < 2) {
					m_Ch_Pos[ch_id].y += 60;
				} else {
					m_Ch_Pos[ch_id].y -= 60;
				}

				m_Rw_Count[rw_no] ++;
				if(m_Rw_Count[rw_no] < 8) {
					break;
				}
				m_Ch_Pos[ch_id].y = 0;
				m_Rw_ChTask[rw_no] ++;

			// ﾁｬｰｼﾞ
			case 5:
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 3);

				m_Rw_AtkState[rw_no] = 5;
				m_Rw_ChTask[rw_no] ++;

			case 6:
				a_AttackId = 5;

				if( m_Rw_ActEndFlg[rw_no] == false ) {
					break ;
				}
				//	一回攻撃

				if( rot > -150 && rot < 150 && dis >= 100 && dis < 600 && m_Rw_YHosei[rw_no] == 0) {
					if(m_Ch_Trg[ch_id] == 0) {
						if(m_Ch_Hp[m_Ch_Trg[ch_id]] <= 60) {
							spd = m_RandP % 3;
							if(spd != 0) {
								Ch_SetDamage( rw_no, m_Ch_Trg[ch_id], 6);
								// Indexes the player's slot by the target id. This works because
								// the target is the player, id 0 in slot 0.
								if(m_Rw_DmgEnemy[m_Ch_Trg[ch_id]] == (byte)rw_no) {
									m_Rw_ChTask[rw_no] ++;
									break;
								}
							}
						}
					}
				}

				m_Rw_ChTask[rw_no] = 99;

				break;

			case 7:
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 4);

				m_Rw_AtkState[rw_no] = 6;
				m_Rw_ChTask[rw_no] ++;
				break;

			case 8:
				if (m_Rw_ActEndFlg[rw_no]) {
					m_Rw_ChTask[rw_no] = 99;
				}
				break;

			case 99:
				Ch_InitMoveParam(rw_no, ch_id);
				break;
			}

			// Moves 110 per frame while rising and in the air.
			if( (m_Rw_ChTask[rw_no] == 2) || (m_Rw_ChTask[rw_no] == 4) ) {

				m_3D_CalVec.x = m_Rw_Trans[rw_no].m02;
				m_3D_CalVec.y = m_Rw_Trans[rw_no].m12;
				m_3D_CalVec.z = m_Rw_Trans[rw_no].m22;
				try {
					m_3D_CalVec.unit();
				} catch (Exception e) {
				}

				if(m_Rw_ChTask[rw_no] == 1) {
					move_x = (m_3D_CalVec.x*40) >> 12;
					move_z = (m_3D_CalVec.z*40) >> 12;
				} else {
					move_x = (m_3D_CalVec.x*110) >> 12;
					move_z = (m_3D_CalVec.z*110) >> 12;
				}

				m_3D_CalVec.x = m_Ch_Pos[ch_id].x + move_x;
				m_3D_CalVec.y = 0;
				m_3D_CalVec.z = m_Ch_Pos[ch_id].z + move_z;

				flg = MoveCheck(rw_no, ch_id, m_Ch_Pos[ch_id], m_3D_CalVec);
				if(flg == false) {
					m_Ch_Pos[ch_id].x += move_x;
					m_Ch_Pos[ch_id].z += move_z;
				} else {
					m_Ch_Pos[ch_id].x = m_Atari_Vec3.x;
					m_Ch_Pos[ch_id].z = m_Atari_Vec3.z;
				}
			}


			break;

		}

		if( a_AttackId < 0 ) {
			return;
		}

		//	味方に当たるかチェック
		for( int j = 0; j < 4; j ++ ) {
			if(m_Rw_IsFlg[j] == false) {
				continue;
			}
			if(m_Rw_CharId[j] == ch_id) {
				continue;
			}
			if(m_Ch_Type[m_Rw_CharId[j]] == 1) {
				continue;
			}
			if(m_Ch_Type[m_Rw_CharId[j]] == 2) {
				continue;
			}
			if(m_Ch_Type[m_Rw_CharId[j]] == 3) {
				continue;
			}

			rot = Ch_GetTrgRot(rw_no, m_Ch_Pos[ch_id], m_Ch_Pos[m_Rw_CharId[j]]);
			dis = Ch_Distance(ch_id, m_Rw_CharId[j]);
			flg = Ch_EnAttack_Search( 2, a_AttackId, m_Rw_ActFrame[rw_no], rot, dis );
			if( flg == true ) {
				Ch_SetDamage( rw_no, m_Rw_CharId[j], a_AttackId);
			}

		}


	}

	public void Ch_CmAtk_Tu(int rw_no,int ch_id){
		
		int a_AttackId = -1;
		
		// Attacks 7 to 10 each set their own cancel points. A whiff blocks further attack choices
		// for 8 frames.
		switch(m_Rw_AtkState[rw_no]){

			case 7:
				switch(m_Rw_ChTask[rw_no]){
				case 0:
					m_Rw_ActCancelP[rw_no] = 60;
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 0);
					m_Rw_ChTask[rw_no]++;
					m_Rw_AtkHitFlg[rw_no] = false;
				case 1:
					a_AttackId = 7;
					if(m_Rw_ActEndFlg[rw_no]){
						m_Rw_ChTask[rw_no] = 99;
					}else{
						break;
					}
				case 99:
					if(!m_Rw_AtkHitFlg[rw_no]){
						m_Rw_AtkWaitTime[rw_no] = 8;		// 空振り時の硬直
					}
					Ch_InitMoveParam(rw_no,ch_id);
					break;
				default:
					break;
				}
				break;

			case 8:
				switch(m_Rw_ChTask[rw_no]){
				case 0:
					m_Rw_ActCancelP[rw_no] = 60;
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 1);
					m_Rw_AtkHitFlg[rw_no] = false;
					m_Rw_ChTask[rw_no]++;
				case 1:
					// Dashes 160 per frame until animation frame 10, then 80 per frame for 22 more
					// frames.
					if(m_Rw_ActFrame[rw_no] > 9){
						m_Rw_Count[rw_no] = 0;
						m_Rw_ChTask[rw_no]++;
					}else{
						break;
					}
				case 2:
					a_AttackId = 8;
					m_Rw_Count[rw_no]++;
					if(m_Rw_ActEndFlg[rw_no]){
						m_Rw_ChTask[rw_no] = 99;
					}else{
						break;
					}
				case 99:
					if(!m_Rw_AtkHitFlg[rw_no]){
						m_Rw_AtkWaitTime[rw_no] = 8;		// 空振り時の硬直
					}
					Ch_InitMoveParam(rw_no,ch_id);
					break;
				default:
					break;
				}

				if((m_Rw_ChTask[rw_no] == 1)
						|| ((m_Rw_ChTask[rw_no] == 2) && (m_Rw_Count[rw_no] < 23))){
					//■移動
					m_3D_CalVec.x = m_Rw_Trans[rw_no].m02;
					m_3D_CalVec.y = m_Rw_Trans[rw_no].m12;
					m_3D_CalVec.z = m_Rw_Trans[rw_no].m22;
					try{
						m_3D_CalVec.unit();
					}catch(Exception e){
					}
					
					int move_x,move_z;

					if(m_Rw_ChTask[rw_no] == 1){
						move_x = m_3D_CalVec.x * 160 >> 12;
						move_z = m_3D_CalVec.z * 160 >> 12;
					}else{
						move_x = m_3D_CalVec.x * 80 >> 12;
						move_z = m_3D_CalVec.z * 80 >> 12;
					}

					m_3D_CalVec.x = m_Ch_Pos[ch_id].x + move_x;
					m_3D_CalVec.y = 0;
					m_3D_CalVec.z = m_Ch_Pos[ch_id].z + move_z;
					
					if(!MoveCheck(rw_no,ch_id,m_Ch_Pos[ch_id],m_3D_CalVec)){
						//移動可能
						//座標計算
						m_Ch_Pos[ch_id].x += move_x;
						m_Ch_Pos[ch_id].z += move_z;
					}else{
						m_Ch_Pos[ch_id].x = m_Atari_Vec3.x;
						m_Ch_Pos[ch_id].z = m_Atari_Vec3.z;
					}
				}
				break;

			case 9:
				switch(m_Rw_ChTask[rw_no]){
				case 0:
					m_Rw_ActCancelP[rw_no] = 35;
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 2);
					m_Rw_AtkHitFlg[rw_no] = false;
					m_Rw_ChTask[rw_no]++;
				case 1:
					a_AttackId = 9;
					if(m_Rw_ActEndFlg[rw_no]){
						m_Rw_ChTask[rw_no] = 99;
					}else{
						break;
					}
				case 99:
					if(!m_Rw_AtkHitFlg[rw_no]){
						m_Rw_AtkWaitTime[rw_no] = 8;		// 空振り時の硬直
					}
					Ch_InitMoveParam(rw_no,ch_id);
					break;
				default:
					break;
				}
				break;

			case 10:
				switch(m_Rw_ChTask[rw_no]){
				case 0:
					m_Rw_ActCancelP[rw_no] = 60;
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, 3);
					m_Rw_Data[rw_no] = 0;
					m_Rw_AtkHitFlg[rw_no] = false;
					m_Rw_ChTask[rw_no]++;
				case 1:
					{
						int my_dot = Ch_GetTrgRot(rw_no,m_Ch_Pos[ch_id],m_Ch_Pos[m_Ch_Trg[ch_id]]);
						int a_dis = Ch_Distance(ch_id,m_Ch_Trg[ch_id]);

						if((m_Ch_Trg[ch_id] ==  0)
							&& Ch_EnAttack_Search(3,7,m_Rw_ActFrame[rw_no],my_dot,a_dis)){

							Ch_SetDamage(rw_no ,m_Ch_Trg[ch_id],10);
							// m_Rw_Data becomes 1 when the player is grabbed (player damage state
							// 10). Once that state ends and the player is still alive, the enemy
							// waits 5 frames and taunts (task 11).
							if(m_Rw_DmgState[0] == 10){
								m_Rw_Data[rw_no] = 1;
							}
						}
						if((m_Rw_Data[rw_no] > 0)
								&& (m_Rw_DmgState[0] != 10)
								&& (m_Ch_Hp[m_Ch_Trg[ch_id]] >= 0)){	// レオンに攻撃が当たった
							m_Rw_Count[rw_no] = 0;
							m_Rw_ChTask[rw_no]++;
						}else if(m_Rw_ActEndFlg[rw_no]
						         && m_Rw_Data[rw_no] == 0){
							m_Rw_ChTask[rw_no] = 99;
						}
					}
					break;
				case 2:
					m_Rw_Count[rw_no]++;
					if(m_Rw_Count[rw_no] > 4){
						m_Rw_Count[rw_no] = 0;
						m_Rw_ChTask[rw_no] = 0;
						m_Rw_ActTask[rw_no] = 11;
					}
					break;
				case 99:
					if(!m_Rw_AtkHitFlg[rw_no]){
						m_Rw_AtkWaitTime[rw_no] =8;		// 空振り時の硬直
					}
					Ch_InitMoveParam(rw_no,ch_id);
					break;
				default:
					break;
				}
			break;
		}

		if(a_AttackId >= 0){
			for(int tr_rw_no=0;tr_rw_no<4;tr_rw_no++){
				if(m_Rw_IsFlg[tr_rw_no]
				                     && (m_Rw_CharId[tr_rw_no] != ch_id)){

					int my_dot = Ch_GetTrgRot(rw_no,m_Ch_Pos[ch_id],m_Ch_Pos[m_Rw_CharId[tr_rw_no]]);
					int a_dis = Ch_Distance(ch_id,m_Rw_CharId[tr_rw_no]);

					if(Ch_EnAttack_Search(3,a_AttackId,m_Rw_ActFrame[rw_no],my_dot,a_dis)){
						//■敵から兄貴に攻撃が当たった
						Ch_SetDamage(rw_no ,m_Rw_CharId[tr_rw_no],a_AttackId);

						//■当たり判定
						m_Rw_AtkHitFlg[rw_no] = true;
					}
				}
			}
		}

	}

	
	public void Ch_RoomCtr(){
		int s,p,i,j;

		for(i=0;i<15;i++){
			m_Mi_SiminIsBg[i] = false;
			m_Mi_EnNumIsBg[i] = 0;
		}

		for(s = 1;s<m_MissionChMax;s++){
			if(!m_Ch_IsFlg[s]){
				continue;
			}
			// Characters in the player's room count their wait down. Those elsewhere with move
			// type 2 to 4 (table column 6) and a target chase room by room.
			if(m_Ch_Room[s] == m_IsRoomNo){
				if(m_Ch_WaitTime[s] > 0){
					m_Ch_WaitTime[s]--;
				}
			}else if((BioData.m_EnDataList[m_Ch_DataNo[s]][6] == 2)
						||(BioData.m_EnDataList[m_Ch_DataNo[s]][6] == 3)
						||(BioData.m_EnDataList[m_Ch_DataNo[s]][6] == 4)){
				
				if(m_Ch_Trg[s] >= 0){
					if(m_OneSecFlg){
						m_Ch_BgMoveCnt[s]++;
					}
					// Once the seconds counted pass the type's speed, the character jumps to the
					// next point on the way (m_MoveAreaBgTbl[from][to]) and takes that point's
					// room and facing. Types 2 and 3 stay put outside the related rooms, and type
					// 4 moves only after it has been entered once.
					if(m_Ch_BgMoveCnt[s] > BioData.m_MoveAreaBgSpd[m_Ch_Type[s]]){
							
						if(((BioData.m_EnDataList[m_Ch_DataNo[s]][6] == 2)
								|| (BioData.m_EnDataList[m_Ch_DataNo[s]][6] == 3))
								&& !GetMissionMoveArea(5,m_Ch_Room[s])){

							m_Ch_BgMoveCnt[s] = 0;
						}else if((BioData.m_EnDataList[m_Ch_DataNo[s]][6] == 4) && (!m_Ch_RwEntryFlg[s])){
							m_Ch_BgMoveCnt[s] = 0;
						}else{
							int k_pos = m_BioData.m_MoveAreaBgTbl[m_Ch_Room[s]][m_IsRoomNo];
							
							m_Ch_Pos[s].x = BioData.m_KirikaePointData[k_pos][1];
							m_Ch_Pos[s].y = 0;
							m_Ch_Pos[s].z = BioData.m_KirikaePointData[k_pos][3];
							m_Ch_Room[s] = BioData.m_KirikaePointData[k_pos][0];
							m_Ch_BgMoveCnt[s] = 0;
							m_Ch_TuisekiFlg[s] = true;
							m_Ch_Rot[s] = BioData.m_KirikaePointData[k_pos][6];
						} 
					}
				}
			}
		}

		for(s = 1;s<m_MissionChMax;s++){
			if(!m_Ch_IsFlg[s]){
				continue;
			}
			
			// Civilians count while alive or while more are left to respawn.
			if((m_Ch_Type[s] == 4)
					|| (m_Ch_Type[s] == 5)){
				if((m_Ch_Hp[s] > 0)
						|| (m_Ch_Num[s] > 0)){
					m_Mi_SiminIsBg[m_Ch_Room[s]] = true;
				}
			}else{
				m_Mi_EnNumIsBg[m_Ch_Room[s]]++;
			}
		}

		// Only slots 1 to 3 are refilled, since slot 0 is the player. Followers waiting to enter
		// come first.
		for(s = 1;s<4;s++){
			if(!m_Rw_IsFlg[s]){
				if(m_Rw_EntryWait[s] <= 0){
					if(m_BgMoveChNum > 0){
						m_BgMoveChNum--;
						SetRoomEntry(s,m_BgMoveChId[m_BgMoveChNum]);
						
						for(i=0;i<4;i++){
							m_Rw_EntryWait[i] = 30 + m_RandP %  50;
						} 
						continue;
					}
					
					for(p=1;p<m_MissionChMax;p++){
						if(!m_Ch_IsFlg[p] || (m_Ch_Room[p] != m_IsRoomNo) || (m_Ch_WaitTime[p] > 0)){
							continue;
						}
						
						for(i=0;i<4;i++){
							if(m_Rw_IsFlg[i] && (m_Rw_CharId[i] == p)){
								break;
							}
						}
						if(i<4){
							continue;
						}

						SetRoomEntry(s,p);
						
						// Chasers enter at the position they arrived with.
						if(m_Ch_TuisekiFlg[p]
						                   && ((BioData.m_EnDataList[m_Ch_DataNo[p]][6] == 2)
						                		   ||(BioData.m_EnDataList[m_Ch_DataNo[p]][6] == 3)
						                		   ||(BioData.m_EnDataList[m_Ch_DataNo[p]][6] == 4))){
							Ch_MoveYPosHosei(s,p);
							break;
						}
						
						// New entries get AI id 7 unless they already have 4 or 6 to 9.
						if((m_Rw_DefAiId[s] != 6)
								&& (m_Rw_DefAiId[s] != 7)
								&& (m_Rw_DefAiId[s] != 8)
								&& (m_Rw_DefAiId[s] != 9)
								&& (m_Rw_DefAiId[s] != 4)
								){
							m_Rw_DefAiId[s] = 7;
							m_Rw_ActNo[s] = GetActionNo(s, 1, 0);
						}
						
						// Spawn point: among up to three of this room's points marked 1 in column
						// 7, the farthest from the player. In 15 of 30 values of m_RandP a random
						// one of them is used instead.
						if((m_Rw_DefAiId[s] != 6)
								&& (m_Rw_DefAiId[s] != 8)){
							
							// 出現ポイントは最も遠い点か、ランダムに選んだ点
							int a_Kyori[] = new int[3];
							int a_PosNo[] = new int[3];
							int a_PosNum = 0;
							int a_DecNo = 0;

							for(j=0;j<BioData.m_KirikaePointData.length;j++){
								if((BioData.m_KirikaePointData[j][0] == m_IsRoomNo)
										&& (BioData.m_KirikaePointData[j][7] == 1)){
									
									a_PosNo[a_PosNum] = j;
									
									int x = BioData.m_KirikaePointData[j][1] - m_Ch_Pos[0].x;
									int z = BioData.m_KirikaePointData[j][3] - m_Ch_Pos[0].z;
									
									a_Kyori[a_PosNum] = Util3D.sqrt(x * x + z * z);
									a_PosNum++;
								}
								if(a_PosNum >= 3){
									break;
								}
							}
							
							for(j=1;j<a_PosNum;j++){
								if(a_Kyori[j] > a_Kyori[a_DecNo]){
									a_DecNo = j ;
								}
							}
							if((m_RandP % 30) >= 15){
								a_DecNo = m_RandP % a_PosNum;
							}
							
							m_Ch_Pos[p].x = BioData.m_KirikaePointData[a_PosNo[a_DecNo]][1];
							m_Ch_Pos[p].y = BioData.m_KirikaePointData[a_PosNo[a_DecNo]][2];
							m_Ch_Pos[p].z = BioData.m_KirikaePointData[a_PosNo[a_DecNo]][3];
							
							Ch_MoveYPosHosei(s,p);
							
						}
						
						// All slots wait again 30 to 59 frames, and m_RandP is redrawn.
						for(i=0;i<4;i++){
							m_Rw_EntryWait[i] = 30 + m_RandP % 30;
							m_RandP = Math.abs(m_Rand.nextInt());
						} 
						break;
					}
				}else{
					m_Rw_EntryWait[s]--;
				}
			}
		}

		for(s=0;s<m_Itm_Max;s++){
			if(!m_Itm_IsFlg[s]){
				continue;
			}
			// Carried items follow their carrier at table height [3]. They are hidden while the
			// carrier is down (6) or dead (10), and sit at floor level in state 7.
			if((m_Itm_Atb[s] > 0)
					&& m_Ch_IsFlg[m_Itm_Atb[s]]){
				if(m_Ch_Hp[m_Itm_Atb[s]] > 0){
					m_Itm_IsRoom[s] = m_Ch_Room[m_Itm_Atb[s]];
					if(m_Ch_DrawFlg[m_Itm_Atb[s]]){
						m_Itm_DrawFlg[s] = true;
						m_Itm_Pos[s].x = m_Ch_Pos[m_Itm_Atb[s]].x;
						m_Itm_Pos[s].y = m_Ch_Pos[m_Itm_Atb[s]].y + BioData.m_CharSintyoList[m_Ch_Type[m_Itm_Atb[s]]][3];
						m_Itm_Pos[s].z = m_Ch_Pos[m_Itm_Atb[s]].z;
						
						for(i=0;i<4;i++){
							if(m_Rw_IsFlg[i] && (m_Rw_CharId[i] == m_Itm_Atb[s])){
								if((m_Rw_State[i] == 6) || (m_Rw_State[i] == 10)){
									m_Itm_DrawFlg[s] = false;
								}else if(m_Rw_State[i] == 7){
									m_Itm_Pos[s].y = 0;
								}
								m_Itm_YHosei[s] = m_Rw_YHosei[i];
								break;
							}
						}
						
					}
				}else if((m_Ch_Hp[m_Itm_Atb[s]] <= 0)
						&& (m_Itm_Pos[s].y > 0)){
					m_Itm_Pos[s].y -= 40;
					if(m_Itm_Pos[s].y < 0){
						m_Itm_Pos[s].y = 0;
					}
				}				
			}
		}
		
		for(i=0;i<2;i++){
			if(CheckNaviDraw(i)){
				m_NaviIcon[i][0] = CheckNaviType(m_NaviIcon[i][1]);
				// Without item 12, icon types 3, 4 and 5 show as the plain type 2.
				if((m_Sta_Item[0] != 12) && ((m_NaviIcon[i][0] == 3)
						|| (m_NaviIcon[i][0] == 4)
						|| (m_NaviIcon[i][0] == 5))){
					m_NaviIcon[i][0] = 2;
				}
			}else{
				m_NaviIcon[i][0] = -1;
			}
		}

		// Vibration lasts m_Mi_VibCount frames.
		if(m_Mi_VibFlg){
			if(m_Mi_VibCount > 0){
				m_Mi_VibCount--;
			}else{
				m_Mi_VibFlg = false;
				m_Mi_VibRoomChgFlg = false;
			}
		}
		
	}
	
	public void Ch_MoveYPosHosei(int rw_no,int ch_id){

		// Slopes. In room 6 the floor rises 1 per unit of z beyond 457 for x in [-100, 500); z 600
		// gives +143. In room 10 it drops half a unit per unit of z beyond 3400 for x in [0, 650);
		// z 3600 gives -100. Other rooms leave the value as it was.
		if(m_IsRoomNo == 6){
			if((m_Ch_Pos[ch_id].x >= -100)
					&& (m_Ch_Pos[ch_id].x < 500)
					&& (m_Ch_Pos[ch_id].z >= 457)){
				m_Rw_YHosei[rw_no] = m_Ch_Pos[ch_id].z - 457;
			}else{
				m_Rw_YHosei[rw_no] = 0;
			}
		}else if(m_IsRoomNo == 10){
			if((m_Ch_Pos[ch_id].x >= 0)
					&& (m_Ch_Pos[ch_id].x < 650)
					&& (m_Ch_Pos[ch_id].z >= 3400)){
				m_Rw_YHosei[rw_no] = (3400 - m_Ch_Pos[ch_id].z) / 2;
			}else{
				m_Rw_YHosei[rw_no] = 0;
			}
		}
	}
	
////////////////////////////////////////////////////////////////////////
//	Desc :敵移動設定
////////////////////////////////////////////////////////////////////////
public void Ch_InitMoveParam(int rw_no, int ch_id)
{
	// 各数値初期化
	m_Rw_ChTask[rw_no] = 0;
	// Returns a character to its default behaviour after an action. The player goes to moving
	// (task 1). An enemy goes to search (task 4) without a target, or to chase (task 5) unless
	// Ch_TrgBrakeCheck drops the target.
	m_Rw_Count[rw_no] = 0;
	m_Ch_TrgBrakeCnt[ch_id] = 0;

	{
		// プレイヤーの場合
		if(ch_id == 0){
			m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 0, 0);
			m_Rw_DmgState[rw_no] = 0;
			m_Rw_ActCancelP[rw_no] = 0;
			m_Rw_ActTask[rw_no] = 1;
		}
		// 敵の場合
		else{

			// 行動キャンセルポイントのセット
			switch(m_Ch_Type[ch_id]){
			case 1:	m_Rw_ActCancelP[rw_no] = 20;	break;
			case 2:	m_Rw_ActCancelP[rw_no] = 15;	break;
			case 3:	m_Rw_ActCancelP[rw_no] = 30;	break;
			}
		
			// ターゲットしている敵がいない場合
			if(m_Ch_Trg[ch_id] < 0){
				m_Rw_ChTask[rw_no] = 0;
				m_Rw_ActTask[rw_no] = 4;
			}
			// ターゲットしている敵がいる場合
			else{
				int a_dot = Ch_GetTrgRot(rw_no, m_Ch_Pos[ch_id], m_Ch_Pos[m_Ch_Trg[ch_id]]);
				int a_dis = Ch_Distance(ch_id, m_Ch_Trg[ch_id]);

				// ターゲットしている敵がいるが急に方向転換などの演出が必要な場合
				if(Ch_TrgBrakeCheck(rw_no, ch_id, a_dis, a_dot, BioData.m_EnDataList[m_Ch_DataNo[ch_id]][11])){
					m_Rw_DefAiId[rw_no] = 0;
					m_Ch_TrgCancelFlg[ch_id] = true;
					m_Ch_Trg[ch_id] = -1;
					m_Rw_ChTask[rw_no] = 0;
					m_Rw_Count[rw_no] = 0;
					m_Rw_ActTask[rw_no] = 4;
				}
				// 通常
				else{
					m_Rw_ActTask[rw_no] = 5;
				}
			}
		}
	}
}
////////////////////////////////////////////////////////////////////////
//	Desc :ダメージ設定
////////////////////////////////////////////////////////////////////////
public void Ch_SetDamage(int my_rw_no, int tr_ch_id, int atk_state)
{

	// ミッションクリアしている場合リターンする
	if(m_Mi_ClearFlg) return;

	// プレイヤーの場合、すでにＨＰが０未満の場合リターンする
	if(tr_ch_id == 0 && m_Ch_Hp[tr_ch_id] < 0){
		// A player below 0 HP is already dead and takes no more hits.
		return;
	}
	
	// プレイヤーの場合無敵だったら
	if(tr_ch_id == 0
	&& m_PlMutekiTime > 0 && atk_state != 6){
		// Invincibility blocks everything except grab attack 6.
		return;
	}
	
	// 最初に見つかった該当キャラだけ処理する
	for(int tr_rw_no = 0; tr_rw_no < 4; tr_rw_no++){
		// 描画していない場合はとばす
		if(!m_Rw_IsFlg[tr_rw_no]|| m_Rw_CharId[tr_rw_no] != tr_ch_id) continue;

		// 高さの差が大きすぎる場合は攻撃が当たらない
		if(Math.abs(m_Rw_YHosei[tr_rw_no] - m_Rw_YHosei[my_rw_no]) > 250) return;

		// 攻撃状態６・１０の場合はＹの補正があると当たらない
		if((atk_state == 6 || atk_state == 10)
		&& (m_Rw_YHosei[tr_rw_no] != 0 || m_Rw_YHosei[my_rw_no] != 0)) return;

		// プレイヤーの攻撃：相手が状態１０・６の場合はダメージがない
		if(m_Rw_CharId[my_rw_no] == 0
		&& (m_Rw_State[tr_rw_no] == 10 || m_Rw_State[tr_rw_no] == 6)) return;
			
		// 敵の攻撃：相手が状態１０の場合はダメージがない
		if(m_Rw_CharId[my_rw_no] != 0
		&& m_Rw_State[tr_rw_no] == 10) return;

		// 敵の攻撃：攻撃状態１・６以外では相手が状態５の場合はダメージがない
		if(m_Rw_CharId[my_rw_no] != 0
		&& atk_state != 1 && atk_state != 6 && m_Rw_State[tr_rw_no] == 5) return;
	
		// Damage is refused when the slot heights differ by more than 250, and for grabs when
		// either character is on a slope. It is also refused for player hits on states 6 and 10,
		// enemy hits on state 10, and enemy hits other than 1 and 6 on state 5. Past this point
		// the attacker and attack are recorded even when the target then loses no HP.
		m_Rw_DmgEnemy[tr_rw_no] = (byte)my_rw_no;
		m_Rw_DmgState[tr_rw_no] = (byte)atk_state;
	
		// すでにＨＰが０以下の場合
		if(tr_ch_id != 0 && m_Ch_Hp[tr_ch_id] <= 0 && m_Rw_State[tr_rw_no] != 18) return;
	
		// ダメージポイント加算
		Ch_SetDmgPoint(my_rw_no, tr_rw_no, atk_state);
	
		// ダメージフラグを立てる
		m_Ch_DmgFlg[m_Rw_CharId[tr_rw_no]] = true;
	
		// プレイヤーの場合
		if(m_Rw_CharId[tr_rw_no] == 0){
			m_Mi_PlDmgFlg = true;
			m_Rw_ActTask[tr_rw_no] = 3;
			m_Rw_ChTask[tr_rw_no] = 0;
		}
		// 敵の場合
		else{
			// 状態１８、またはＨＰが残っている状態１７の場合はリターンする
			if(m_Rw_State[tr_rw_no] == 18
				|| (m_Rw_State[tr_rw_no] == 17 && m_Ch_Hp[tr_ch_id] > 0)){
				// States 18, and 17 while HP remains, take damage but show no reaction.
				return;
			}
	
			// 攻撃キャンセルポイントから攻撃キャンセルか消滅の場合タスク変更
			if(m_Ch_Hp[tr_ch_id] <= 0 || (m_Rw_ActCancelP[tr_rw_no] <=0 && m_Rw_State[tr_rw_no] != 7)){
				// The hit interrupts the current action when the target dies, or when its cancel
				// points are used up outside state 7.
				m_Rw_ActTask[tr_rw_no] = 6;
				m_Rw_ChTask[tr_rw_no] = 0;

			}
				
			// タイプ３の敵の体力が半分以下になった場合
			if(m_Ch_Type[tr_ch_id] == 3 && !m_Ch_DmgHalf[tr_ch_id] && m_Ch_Hp[tr_ch_id] < (BioData.m_EnDataList[m_Ch_DataNo[tr_ch_id]][1] / 2)){
				// Timed missions gain 60 seconds the first time a type-3 enemy drops below half
				// HP.
				if(m_Mi_TypeId == 1){
					// 時間を６０加算
					m_Mi_TimeUpPoint += 60;
					m_Mi_Time += 60;
				}
				m_Ch_DmgHalf[tr_ch_id] = true;
				m_Rw_ActTask[tr_rw_no] = 6;
				m_Rw_ChTask[tr_rw_no] = 0;
			}
			// タイプ３の敵で足の部分が切断された場合
			else if(m_Ch_Type[tr_ch_id] == 3 && m_Ch_FootHp[tr_ch_id] <= 0 && m_Mi_ClearNo == 45){		
				m_Rw_ActTask[tr_rw_no] = 6;
				m_Rw_ChTask[tr_rw_no] = 0;
			}
	
			// 敵がＨＰ０以下になった場合は
			if(m_Ch_Hp[tr_ch_id] <= 0){
				// 死亡したというフラグを立てる
				m_Mi_DeadEnType[m_Ch_Type[tr_ch_id]] = true;
	
				// 敵だけの処理
				switch(m_Ch_Type[tr_ch_id]){
				case 1:
				case 2:
				case 3:
	
					// In timed missions, kills add 8, 20 or 60 seconds for types 1, 2 and 3. The
					// time doubles when the player's weapon has no ammo type (column 1 is 0); for
					// example, such a kill of a type 2 adds 40.
					if(m_Mi_TypeId == 1){
						// 敵を倒した時間の追加
						int t_point = 0;
						switch(m_Ch_Type[tr_ch_id]){
						case 1:	t_point = 8;		m_Mi_DeadEnNum_Zo++;	break;
						case 2:	t_point = 20;		m_Mi_DeadEnNum_Ha++;	break;
						case 3:	t_point = 60;		m_Mi_DeadEnNum_Tu++;	break;
						}
						// プレイヤーが武器データ[1]が０の武器で倒した場合は２倍時間を増やす
						if(m_Rw_CharId[my_rw_no] == 0
						&& BioData.m_PlWepList[m_PlDataNo][1] == 0){
							t_point *= 2;
						}
						// 時間の変更
						m_Mi_TimeUpPoint += t_point;
						m_Mi_Time += t_point;
						// 違うターゲットを倒した場合は追加でデッドエネミー２の数字を上げる
						if(m_Ch_Trg[m_Rw_CharId[my_rw_no]] != tr_ch_id){
							// Counts kills of a character other than the one the attacker was
							// targeting.
							m_Mi_DeadEnNum_Dai2++;
						}
					}
	
					// 追い打ち攻撃の場合はフラグを立てる
					if(m_Rw_State[tr_rw_no] == 7){
						m_Mi_OiutiFlg = true;
					}
	
					// 倒した敵が部屋１３以外にいる場合
					if(m_Ch_Room[tr_ch_id] != 13) m_Mi_NotBg13DeadFlg = true;
	
					m_Mi_DeadEnNum_All++;
		
					// クリア条件１８で規定数の敵を倒した場合はメッセージを出す
					if(m_Mi_DeadEnNum_All >= m_Mi_EnemyMax
					&& m_Mi_ClearNo == 18){
						SetDrawMessage(6, 2, 0, false);
					}
					// Clear rules 36 and 37 show a message when the last enemy dies in a room with
					// civilians.
					if((m_Mi_ClearNo == 36 || m_Mi_ClearNo == 37)
					&& m_Mi_SiminIsBg[m_IsRoomNo]
					&& ((int)m_Mi_EnNumIsBg[m_IsRoomNo]) - 1 <= 0) SetDrawMessage(6, 3, 0, false);
					break;
				}
			}
		}
		// Only the first slot holding the target is processed.
		break;
	}
}
////////////////////////////////////////////////////////////////////////
//	Desc :ダメージポイント設定
////////////////////////////////////////////////////////////////////////
public void Ch_SetDmgPoint(int my_rw_no, int tr_rw_no, int atk_state)
{
	// ＨＰ減らす
	int h_dmg = 0, f_dmg = 0;
	int a_dis = 0;

	int tr_ch_id = m_Rw_CharId[tr_rw_no];

	// プレイヤーがダメージを与える処理
	if(m_Rw_CharId[my_rw_no] == 0){

		int tr_ch_type = m_Ch_Type[tr_ch_id];

		// とりあえずヒットタイプは１０
		m_Rw_HitType[tr_rw_no] = 10;

		// ダメージ量の計算
		// 攻撃状態３の場合
		if(atk_state == 3){
			// Attack 3 (the counter from a grab) does no HP damage and creates no sparks.
			h_dmg = 0;
		}
		// それ以外の攻撃だったら
		else{
			// 距離の計算
			a_dis = Ch_Distance(m_Rw_CharId[my_rw_no], tr_ch_id);
			// Distance bands for the base damage: under 750, under 1600, and beyond.
			if(a_dis < 750){
				m_Rw_AtkKyori[my_rw_no] = 0;
			}
			else if(a_dis >= 750 && a_dis < 1600){
				m_Rw_AtkKyori[my_rw_no] = 1;
			}
			else{
				m_Rw_AtkKyori[my_rw_no] = 2;
			}
			h_dmg = BioData.m_PlBaseDmgTbl[m_Rw_AtkKyori[my_rw_no]];

			// 相手が状態４でターゲットしている敵の場合
			if(m_Rw_State[tr_rw_no] == 4
			&& m_Ch_Trg[m_Rw_CharId[my_rw_no]] == tr_ch_id){
				// A bonus against a targeted enemy in state 4 uses sub-table column 0, and timed
				// missions also gain 1 second.
				h_dmg += BioData.m_PlSubDmgTbl[tr_ch_type][0];
				// バナナ移動の場合１秒時間をＵＰさせる
				if(m_Mi_TypeId == 1){
					m_Mi_TimeUpPoint += 1;
					m_Mi_Time += 1;
				}
				m_Rw_HitType[tr_rw_no] = 20;
				m_Deb_DrawCount3 = 20;
			}

			// ターゲッティングしている敵の場合色んなダメージが上積みされる
			if(m_Ch_Trg[m_Rw_CharId[my_rw_no]] == tr_ch_id){
				switch(atk_state){
				// Bonus by charge level m_PlAtkTameTime (0 to 3): attack 0 adds HP damage from
				// columns 1 to 4, and attack 2 adds leg damage from columns 5 to 8.
				case 0:		h_dmg += BioData.m_PlSubDmgTbl[tr_ch_type][1 + m_PlAtkTameTime];		break;
				case 2:		f_dmg += BioData.m_PlSubDmgTbl[tr_ch_type][5 + m_PlAtkTameTime];		break;
				}
			}

			// 相手が状態７・１８・１７の場合
			if(m_Rw_State[tr_rw_no] == 7
			|| m_Rw_State[tr_rw_no] == 18
			|| m_Rw_State[tr_rw_no] == 17){
				// バナナ移動の場合４秒時間をＵＰさせる
				if(m_Mi_TypeId == 1){
					m_Mi_TimeUpPoint += 4;
					m_Mi_Time += 4;
				}
				// No leg damage against states 7, 17 and 18. Timed missions gain 4 seconds.
				f_dmg = 0;
			}
			
			// クリティカル攻撃の判定
			if(BioData.m_PlSubDmgTbl[tr_ch_type][9] > 0
			&& (atk_state == 0 || atk_state == 1)
			&& m_Ch_Trg[m_Rw_CharId[my_rw_no]] == tr_ch_id){
				// スタッフアイテム１３の場合は確率が上がる
				int rand_max;
				// Critical chance is 1 in 16, or 1 in 10 with item 13, and halves when the charge
				// level is 3 (1 in 8 or 1 in 5). A critical replaces the damage with column 9.
				if(m_Sta_Item[0] == 13)	rand_max = 10;
				else					rand_max = 16;
				// 溜め時間が３の場合はクリティカル率が上がる
				if(m_PlAtkTameTime == 3)	rand_max = (rand_max/2) > 0 ? (rand_max/2) : 1;
				if((m_RandP % rand_max) == 0){
					h_dmg = BioData.m_PlSubDmgTbl[tr_ch_type][9];

					m_Mi_CriticalNum++;

					m_Deb_DrawCount5 = 20;
					m_Rw_HitType[tr_rw_no] = 30;
				}
			}

			// データに「直接に攻撃した」のフラグを立てる
			m_Mi_FirstAttackFlg = true;
		}

		m_Ch_Hp[tr_ch_id] -= h_dmg;
		// Leg HP never goes below 0.
		m_Ch_FootHp[tr_ch_id] = m_Ch_FootHp[tr_ch_id] - f_dmg > 0 ? m_Ch_FootHp[tr_ch_id] - f_dmg : 0;

		// 足の部分のカウントはゼロ
		m_Rw_FootCount[tr_rw_no] = 0;

		// 行動キャンセルポイントの減算
		m_Rw_ActCancelP[tr_rw_no] = m_Rw_ActCancelP[tr_rw_no] - h_dmg > 0 ? m_Rw_ActCancelP[tr_rw_no] - h_dmg : 0;

		// ダメージの大きさによって、その後ぶっとばされるかどうかを決める(攻撃状態３以外の場合のみ)
		if(atk_state != 3){
			// Damage size sets the spark count: under 20 gives 1, 20 to 30 gives 2, and 31 or more
			// gives 3.
			if(h_dmg < 20)						m_Rw_HitNum[tr_rw_no] = 1;
			else if(h_dmg >= 20 && h_dmg <= 30)	m_Rw_HitNum[tr_rw_no] = 2;
			else if(h_dmg >= 31)				m_Rw_HitNum[tr_rw_no] = 3;
			m_Rw_HitActFrame[tr_rw_no] = 0;
		}

		if(atk_state != 3){
			m_Deb_DrawCount4 = 30;
			m_Deb_DrawData1 = h_dmg;
			m_Deb_DrawData2 = f_dmg;
			m_Deb_DrawData3 = m_PlAtkTameTime;
		}
	}
	// 敵キャラの場合
	else{
		// 敵がプレイヤーに攻撃してダメージを与える処理
		if(tr_ch_id == 0){
			// Enemy on player: base damage by attack id, minus defense (m_PlDataList 2, or 3 while
			// in state 3), minus 3 or 4 more with item 10.
			h_dmg = BioData.m_EnBaseDmgTbl[atk_state];

			// 攻撃状態１の場合はカウント分ダメージ量を上乗せ
			if(atk_state == 1) h_dmg += m_Rw_Count[my_rw_no];

			// 状態３の場合はよりダメージ量軽減
			if(m_Rw_State[tr_rw_no] == 3)	h_dmg -= BioData.m_PlDataList[3];
			else							h_dmg -= BioData.m_PlDataList[2];

			// スタッフアイテム１０の場合はさらに軽減
			if(m_Sta_Item[0] == 10){
				if(m_Rw_State[tr_rw_no] == 3)	h_dmg -= 4;
				else							h_dmg -= 3;
			}

			m_Mi_PlTotlaDmg += h_dmg;

			// ＨＰを減らすがＨＰは０以下にはならない
			if(h_dmg > 0){
				// A hit can take the player from positive HP down to exactly 0 but not below. The
				// next hit then drops HP below 0, which MissionFailCheck treats as death.
				if(m_Ch_Hp[tr_ch_id] > 0 && m_Ch_Hp[tr_ch_id] - h_dmg < 0){
					m_Ch_Hp[tr_ch_id] = 0;
				}
				else{
					m_Ch_Hp[tr_ch_id] -= h_dmg;
				}
			}
		
			// 行動キャンセルポイント０
			m_Rw_ActCancelP[tr_rw_no] = 0;
		}
		// 敵が他の敵をターゲットして、ダメージを与える処理
		else{
			// タイプ４・５以外は敵同士のダメージ
			if(m_Ch_Type[tr_ch_id] != 4 && m_Ch_Type[tr_ch_id] != 5){
				// Hits between enemies use the enemy-on-enemy table; civilians (types 4 and 5)
				// take the base table.
				h_dmg = BioData.m_EnToEnDmgTbl[atk_state];
			}
			else{
				h_dmg = BioData.m_EnBaseDmgTbl[atk_state];
			}
		
			m_Ch_Hp[tr_ch_id] -= h_dmg;
		
			// 行動キャンセルポイントの減算
			m_Rw_ActCancelP[tr_rw_no] = m_Rw_ActCancelP[tr_rw_no] - h_dmg > 0 ? m_Rw_ActCancelP[tr_rw_no] - h_dmg : 0;
		}
	}
}
////////////////////////////////////////////////////////////////////////
//	Desc :足の部分が切断された場合の状態を設定
////////////////////////////////////////////////////////////////////////
public boolean Ch_FootRecovery(int rw_no, int ch_id)
{
	// 足部分のＨＰがゼロの場合
	if(m_Ch_FootHp[ch_id] <= 0){
		// After 61 frames with broken legs, leg HP refills to three quarters of the table value,
		// at least 1; for example, 30 gives 22. Type 3 then taunts. Returns true only on the
		// recovery frame.
		m_Rw_FootCount[rw_no]++;
		if(m_Rw_FootCount[rw_no] > 60){
			m_Ch_FootHp[ch_id] = (BioData.m_EnDataList[m_Ch_DataNo[ch_id]][3] * 3 / 4) > 0 ? (BioData.m_EnDataList[m_Ch_DataNo[ch_id]][3] * 3 / 4) : 1;
			// タイプ３の場合は行動タスクを変更
			if(m_Ch_Type[ch_id] == 3){
				m_Rw_Count[rw_no] = 0;
				m_Rw_ChTask[rw_no] = 0;
				m_Rw_ActTask[rw_no] = 11;
			}
			m_Rw_FootCount[rw_no] = 0;
			return true;
		}
	}
	return false;
}
////////////////////////////////////////////////////////////////////////
//	Desc :移動方向の計算
////////////////////////////////////////////////////////////////////////
public int Ch_GetTrgRot(int rw_no, Vector3D my_ch_pos, Vector3D tr_ch_pos)
{
	Vector3D					MyPos		= new Vector3D();
	Vector3D					TarPos		= new Vector3D();
	Vector3D					MovePos		= new Vector3D();

	// Uses the slot's facing (column 2 of the matrix) and the flat direction to the target, both
	// made 4096 long. The result is 4096 minus their dot product scaled back to 4096: 0 straight
	// ahead, 4096 at right angles, 8192 behind. It is negated when the cross product of facing and
	// direction has a negative y.
	MyPos.x = m_Rw_Trans[rw_no].m02;
	MyPos.y = m_Rw_Trans[rw_no].m12;
	MyPos.z = m_Rw_Trans[rw_no].m22;
	TarPos.x = tr_ch_pos.x - my_ch_pos.x;
	TarPos.y = 0;
	TarPos.z = tr_ch_pos.z - my_ch_pos.z;

	// ターゲットの位置と自分の位置が同じ場合リターン
	if(TarPos.x == 0 && TarPos.z == 0) return 0;

	int a_dot;
	try{
		MyPos.unit();
	}
	catch(Exception e){
	}
	try{
		TarPos.unit();
	}
	catch(Exception e){
	}
	a_dot = Vector3D.innerProduct(MyPos, TarPos) >> 12;

	// 方向の計算
	a_dot = 4096 - a_dot;

	// 動き始めるかどうかのしきい値
	if(a_dot > 16){

		// Values up to 16 return 0. That is a dead zone of about 5°, since (4096 - 16) / 4096 ≈
		// cos 5°.
		MovePos = Vector3D.outerProduct(MyPos, TarPos);

		// プラスかマイナス
		if(MovePos.y < 0) a_dot *= -1;
		else a_dot		*= 1;

		return a_dot;

	}
	else{
		return 0;
	}
}

    /*----------------------------*/
    /* 敵の索敵・単純なAI的行動      */
    /*----------------------------*/
    public int Ch_SearchCheck(int my_rw_no, int my_ch_id, int search_type) {
        // Returns a character id, or -1 when nothing is found.
        int tr_ch_id = -1; // 目標ＩＤ不明

        //探知状態ならプレイヤーの方を向く
        if (m_Rw_PlSerchFlg[my_rw_no]) {
            Ch_TurnTrg(my_rw_no, 0);
            return 0;
        }

        // Search types 0 to 2 look through the slots. A target is the player or a character that
        // is not type 1 to 3, and civilians (4 and 5) never target other civilians.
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

        // Search types 3 and 4 react only to damage.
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

        // Search types other than 0 search again and may switch to a new target.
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

                    // Type 3 gives up after 31 to 99 frames of the target being outside its attack
                    // cone. Type 4 gives up after 21 to 99 frames regardless.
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
            // Broken legs set order 13 once. After that the order is left alone.
            if (m_Rw_AiOrder[rw_no] != 13) {
                m_Rw_AiOrder[rw_no] = 13; //起き上がる
                return true;
            } else {
                return false;
            }

        } else {
            // Keeps the current order for 30 frames.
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
                // Walks when 200 or more away and either 400 or more away or 3 times in 10. When
                // 800 or more away it also needs the target within ±3000. Otherwise it waits
                // (order 0).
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

        // Counts down the lag after a whiff, and allows no attack until it reaches 0.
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
                    // The leap is allowed only when no wall lies between the two characters.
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

            // Type 3 checks its attacks in priority order. The first check needs a valid target
            // id.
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
            // Leg damage comes off the speed, floored at 0. For example, speed 50 with a max leg
            // HP of 30 and 10 left moves 30.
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
            // Turns 100 per frame when the target is more than 4000 off, otherwise 60.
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
        // Speed drops to a third while the target is 3000 or more off to either side.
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
    /* キャラが最後にいたルームワーク番号 (無い時は 0 = 主人公) */
    /*---------------------------*/
    public int Ch_GetRwNo(int ch_id) {
        int rw_no;
        // Returns 0, the player's slot, when the character is in no other slot.
        for (rw_no = 3; rw_no > 0 && m_Rw_CharId[rw_no] != ch_id; rw_no--);
        return rw_no;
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
            Vector3D a_vup = new Vector3D(0, 4096, 0);

            MyPos.x = m_Ch_Pos[m_Rw_CharId[tr_rw_no]].x -
                m_Ch_Pos[my_ch_id].x;
            MyPos.y = m_Ch_Pos[m_Rw_CharId[tr_rw_no]].y -
                m_Ch_Pos[my_ch_id].y;
            MyPos.z = m_Ch_Pos[m_Rw_CharId[tr_rw_no]].z -
                m_Ch_Pos[my_ch_id].z;
            MyPos.unit();

            // m02 + (x - m02) is just x, so forward becomes the flat direction to the target (y
            // stays 0). A zero-length direction throws from unit() before any write, which leaves
            // the matrix unchanged.
            a_vz.x =
                m_Rw_Trans[my_rw_no].m02 +
                       (MyPos.x - m_Rw_Trans[my_rw_no].m02); //法線ベクトル
            a_vz.z =
                m_Rw_Trans[my_rw_no].m22 +
                       (MyPos.z - m_Rw_Trans[my_rw_no].m22);
            a_vz.unit();

            a_vx = Vector3D.outerProduct(a_vup, a_vz);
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

	// 3D部分
		public void draw3DMap(Graphics g,int m_no,int posx,int posy,int scale,int rot,int rot2,int act_no){
			
			Graphics3D g3d = Graphics3D.getInstance();
			g3d.bindTarget(g);

			// 表示領域の設定
			g3d.setViewport(0, 105, 240, 140);
			
			// 背景色の設定
			Background bg = new Background();
			bg.setColor(0);
			g3d.clear(bg);
		
			Transform transform3D = new Transform();
			transform3D.postTranslate(-9.0f,90.0f,180.0f);
		    // Changes the shared camera's perspective. It stays until setCameraTransform runs
		    // again.
		    camera.setPerspective(70.0f, 240.0f/(float)140, 1.0f, 10000.0f);

			// カメラ設定
			g3d.setCamera(camera, transform3D);
			
			g3d.resetLights();
			g3d.addLight(this.light, this.camTransform);

			//アフィンの設定
			m_Trans_viw.setIdentity();

			// 描画
			try {
				drawM3GFigure(g3d,1,0,m_Trans_viw,0.67f,-1);
			}
			catch (Exception e3DModelDraw) {
				m_BioCanvas.printException("e3DModelDraw: "+e3DModelDraw);
			}

			g3d.releaseTarget();
			
		}

	//------------------------------------------------
	//	武器プレビューBG作成
	//------------------------------------------------
	public void initWeaponPreviewBG() {
            weaponPreviewBG = new Background();
            weaponPreviewBG.setColorClearEnable(false);
        }
	
	//------------------------------------------------
	//	武器プレビューBG削除
	//------------------------------------------------
	public void ClearWeaponPreviewBG() {
            weaponPreviewBG = null;
        }
		public void drawWeaponPreview(Graphics g,int m_no,int posx,int posy,int scale,int rot,int rot2,int act_no){
			int examFrame = 0;
			
			Graphics3D g3d = Graphics3D.getInstance();
			g3d.bindTarget(g);

			// 表示領域の設定
			g3d.setViewport(0, 40, 240, 200);
			
			// 背景のクリア
			g3d.clear(weaponPreviewBG);
		
			Transform transform3D = new Transform();
			if(m_PlDataNo==0){
				transform3D.postTranslate(-8.0f,16.0f,32.0f);
			}else{
				transform3D.postTranslate(-15.0f,18.0f,30.0f);
			}
		    camera.setPerspective(70.0f, 240.0f/(float)200, 1.0f, 10000.0f);
			
			// カメラ設定
			g3d.setCamera(camera, transform3D);
			
			g3d.resetLights();
			g3d.addLight(this.light, this.camTransform);

			if(act_no>=0){
			if(m_3D_Act[m_no]!=null){
				// 武器プレビュー時、アニメーション化
				m_Rw_ActFrame[0]++;
				// Lengths are 16.16 fixed point, as in D_Game_JSR184. This advances slot 0's frame
				// counter and reads values from action table 0.
				if (( m_Rw_ActFrame[0] << 16 ) > m_3D_Act[m_no].getNumFrame(act_no) ){
					m_Rw_ActFrame[0] = 0;
				}
				examFrame = (m_3D_Act[0].getFrameValue( act_no, m_Rw_ActFrame[0] )*100)/3;
				
			}
			}
			//アフィンの設定
			m_Trans_viw.setIdentity();
			if(m_PlDataNo == 0){
				m_Trans_viw.rotationY(380);
			}else{
				m_Trans_viw.rotationY(3450);
			}

			// 描画
			try {
				drawM3GFigure(g3d,0,0,m_Trans_viw,0.18f,examFrame);
			}
			catch (Exception e3DModelDraw) {
				m_BioCanvas.printException("drawWeaponPreview: "+e3DModelDraw);
			}

			g3d.releaseTarget();
			
		}

		//-----------------------------------------------------------------
		//プレイヤーデータ ＬＯＡＤ
		//-----------------------------------------------------------------
	public boolean LoadPlData(int pl_no,int a_Task,boolean disabledepth){
	try{
			switch(a_Task){
			case 0:
				m_3D_Act[0] = null;
				m_DataBuf1 = m_DataBuf2 = null;
				break;
				
			case 1://データロード
				InputStream is = null;
				
			        is = getClass().getResourceAsStream("/" + meshFilenames[pl_no]+".txt");
			        m_DataBuf1   =    new byte[is.available()];
			        is.read(m_DataBuf1);
			        // Player CSV: [2–11] go to m_PlDataList 0 to 9, [12–14] to base damage by
			        // distance band, and [15–44] to ten columns each for types 1 to 3. For
			        // example, [38] goes to row 3, column 3.
			        int[] a_PlData = m_BioData.ReadCsv(m_DataBuf1);
			      
			        //ステータス
			        for(int i=0; i<10; i++)			{BioData.m_PlDataList[i]      =(short) a_PlData[i+2];}
					//基礎ダメージテーブル
					for(int i=0; i<3; i++)			BioData.m_PlBaseDmgTbl[i] =(byte) a_PlData[i+12];
					//部位別ダメージテーブル
					for(int i=0; i<30; i++) 	BioData.m_PlSubDmgTbl[i/10+1][i%10] =(byte) a_PlData[i+15];
			        
			        is.close();
				      System.gc();
				break;
			case 2://アクションデータロード
				m_3D_Act[0] = new ActionTable("/"+meshFilenames[pl_no]+".act");
				break;
			//*******************************************
			//	モデルの読み込み
			case 4:
				loadSkinnedMesh(0,pl_no,true,disabledepth);
				
				//無効にする
				m_DataBuf1 = m_DataBuf2 = null;
			break;
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				// パレット付きテクスチャをセット
				setPlPlt(m_PlTexNo,palatteTypes[m_PltColNo]);				

			break;

			}

		return true;
	}catch(Exception bb){
		// Any exception returns false, and the caller restarts its load.
		return false;
	}
	}


	//-----------------------------
	//プレイヤーテクスチャデータ ＬＯＡＤ
	//-----------------------------
	public boolean LoadPlTexData(int a_Task){
	try{

			int checkFlg = 0;
			switch(a_Task){
			case 0: m_DataBuf1 = m_DataBuf2 = null; return true;

			case 1: if(m_DataBuf1 == null){m_DataBuf1 = m_BioData.GetFileData(0,m_PlTexNo);checkFlg++;}
			if(checkFlg == 1 && m_DataBuf1 != null)	return true;
			return false;

			case 2: if(m_DataBuf2 == null){m_DataBuf2 = m_BioData.GetFileData(28,m_PlTexNo);checkFlg++;}
			if(checkFlg == 1 && m_DataBuf2 != null)	break;
			return false;

			case 5:
			m_DataBuf1 = m_DataBuf2 = null; return true;
			}
			return true;
	}catch(Exception aa){
		return false;
	}

	}
	//------------
	//敵
	//------------
	public boolean LoadEnData(int a_Task){
		setEnAllPlt(palatteTypes[m_PltColNo]);
	return true;
	}

	public Image getImageWithPalette (String imageURI, String paletteType) {
        byte[]          imageBytes   = m_BioCanvas.getImageAsBytes(imageURI);
        byte[]          paletteBytes = null;
        DataInputStream in           = null;
        Image           image        = null;

        try {
            int size;
            // パレット読み込み
            in = new DataInputStream(getClass().
                    getResourceAsStream("/plt" + imageURI.substring(0, imageURI.length() - 4) + paletteType + ".plt"));
            size         = in.available();
            paletteBytes = new byte[size];
            in.read(paletteBytes);

            // イメージのパレット上書き
            int paletteIndex  = 2;
            // The first byte is the offset in the image bytes where the palette starts, and the
            // second is the number of colours; both are read as unsigned. From byte 2 on, colours
            // × 3 + 4 bytes are copied over the image; 16 colours copy 52 bytes.
            int headerBytes   = paletteBytes[0] < 0 ? paletteBytes[0] + 256 : paletteBytes[0];
            int paletteLength = paletteBytes[1] < 0 ? paletteBytes[1] + 256 : paletteBytes[1];
            for (int i = headerBytes ; i < headerBytes + paletteLength * 3 + 4; i++) {
                imageBytes[i] = paletteBytes[paletteIndex++];
            }
            image = Image.createImage(imageBytes, 0, imageBytes.length);

        } catch (Exception e) {
            m_BioCanvas.printException("getImageWithPalette: " + e);
        }

        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                m_BioCanvas.printException("getImageWithPalette - close stream: " + e);
            }
        }

        // Returns null when the palette or the image fails.
        return image;
    }

	
	public void setPlPlt(int texImage, String paletteType) {
            Texture2D texture2D = null;
            try {
                // パレットが指定されている場合
                if (paletteType != null) {
                    Image iImage = getImageWithPalette(playerTexFiles[texImage], paletteType);
                    texture2D = new Texture2D(new Image2D(Image2D.RGBA, iImage));
                }
                // 指定されていない場合
                else {
                    Image iImage = Image.createImage(playerTexFiles[texImage]);
                    texture2D = new Texture2D(new Image2D(Image2D.RGBA, iImage));
                }
                setTexture(characterModels[0], texture2D);
            } catch (Exception e) {
                m_BioCanvas.printException("setPlPlt: " + e);
            }
        }

    // 敵共通パレット対応
    public void setEnAllPlt(String paletteType) {
              Texture2D texture2D = null;
        try {
            // パレットが指定されている場合
            if (paletteType != null) {
                Image iImage = getImageWithPalette("/en_all.png", paletteType);
                texture2D = new Texture2D(new Image2D(Image2D.RGBA, iImage));
            }
            // 指定されていない場合
            else {
                Image iImage = Image.createImage("/en_all.png");
                texture2D = new Texture2D(new Image2D(Image2D.RGBA, iImage));
            }
            // Enemy models 1 to 4 share one texture, so all must be loaded first.
            for (int i = 1; i <= 4; i++) {
                setTexture(characterModels[i], texture2D);
            }
        } catch (Exception e) {
            m_BioCanvas.printException("SetEnAllPlt: " + e);
        }
        return;
    }
	
	//--------------------------------------------------------
	// キャラデータ設定
	//--------------------------------------------------------
	public void SetCharData(int ch_id,int data_no,int room_no,
		Vector3D pos,int rot,int max_num ){

		//------------　共通データ設定
		m_Ch_IsFlg[ch_id] = true;
		// The player's data number always comes from m_PlDataNo.
		m_Ch_DataNo[ch_id] = ( ch_id == 0 )? m_PlDataNo  :  data_no;

		m_Ch_Room[ch_id] = room_no;
		m_Ch_Pos[ch_id].x = pos.x;
		m_Ch_Pos[ch_id].y = pos.y;
		m_Ch_Pos[ch_id].z = pos.z;

		m_Ch_Rot[ch_id] = rot;
		m_Ch_Num[ch_id] =(byte)max_num;
		m_Ch_DmgHalf[ch_id] = false;
		m_Ch_HpKaifuku[ch_id] = false;
		m_Ch_DmgFlg[ch_id] = false;
		m_Ch_TrgCancelFlg[ch_id] = false;
		m_Ch_RwEntryFlg[ch_id] = false;
		m_Ch_DrawFlg[ch_id] = false;
		m_Ch_TuisekiFlg[ch_id] = false;
		m_Ch_BgMoveCnt[ch_id] = 0;
		m_Ch_TrgBrakeCnt[ch_id] = 0;
		//------------　モデル・モーション別設定
 		if(ch_id == 0){
			// Placing the player also sets the current room.
			m_IsRoomNo = room_no; // プレイヤーの部屋番号として保存

			m_Ch_Model[ch_id] = 0;
			m_Ch_Type[ch_id] = (int)BioData.m_PlDataList[0];
 			m_Ch_Hp[ch_id] = (int)BioData.m_PlDataList[1];
			m_Ch_Trg[ch_id] = -1;
 		}else{
 			// Model by enemy type: 1, 4 and 5 use model 1, and 2 and 3 use their own.
 			switch(BioData.m_EnDataList[m_Ch_DataNo[ch_id]][0]){

				case 1 : m_Ch_Model[ch_id] = 1;   break;
				case 2 : m_Ch_Model[ch_id] = 2;  break;
				case 3 : m_Ch_Model[ch_id] = 3; break;
				case 4 : m_Ch_Model[ch_id] = 1;   break;
				case 5 : m_Ch_Model[ch_id] = 1;   break;
			}
			m_Ch_Type[ch_id] = (int)BioData.m_EnDataList[m_Ch_DataNo[ch_id]][0];
			// HP is the table HP plus m_RandP % column 2 when column 2 is not 0; for example, 100
			// and 20 give 100 to 119.
			m_Ch_Hp[ch_id] = (int)
				((BioData.m_EnDataList[m_Ch_DataNo[ch_id]][2] == 0)?
				BioData.m_EnDataList[m_Ch_DataNo[ch_id]][1] :
				//乱数部分　Hp＋乱数％設定値
				BioData.m_EnDataList[m_Ch_DataNo[ch_id]][1] + (m_RandP % BioData.m_EnDataList[m_Ch_DataNo[ch_id]][2]));
				m_RandP = Math.abs(m_Rand.nextInt());
			m_Ch_FootHp[ch_id] = BioData.m_EnDataList[m_Ch_DataNo[ch_id]][3];
			m_Ch_Trg[ch_id] = -1;

			//-------------------------------------------
			// ＡＩ種別により待ち時間をセット
			//-------------------------------------------
			int ai_id = BioData.m_EnDataList[m_Ch_DataNo[ch_id]][7];
			if(	ai_id == 6
					|| ai_id == 7
					|| ai_id == 8
					|| ai_id == 9 ){
				m_Ch_WaitTime[ch_id] = 30;
			}else{
				m_Ch_WaitTime[ch_id] = 0;
			}

		}

	}

	//--------------------------------------------------------
	// ルームエントリー
	//--------------------------------------------------------
	public void SetRoomEntry(int rw_no,int ch_id){

		// Only slots 0 to 3 exist; higher numbers are ignored.
		if( rw_no >= 4 )	return;

		//--------------------- 初期化
		m_Rw_CharId[rw_no] = ch_id;
		m_Rw_ActFrame[rw_no]  = 0;
		m_Rw_ActRepFlg[rw_no] = true;
		m_Rw_ActEndFlg[rw_no] = false;
		m_Rw_DrawFlg[rw_no]  = false;
		m_Rw_IsFlg[rw_no]   = true;
		m_Rw_TouchEn[rw_no] = false;
		m_Rw_ActSpeedUp[rw_no] = false;
		m_Rw_CanAtkFlg[rw_no] = true;
		m_Rw_PlSerchFlg[rw_no] = false;
		m_Rw_ChTask[rw_no] = 0;
		m_Rw_State[rw_no] = 0;
		m_Rw_AtkState[rw_no] = 0;
		m_Rw_AtkKyori[rw_no] = 0;
		m_Rw_DmgEnemy[rw_no] = 0;
		m_Rw_DmgState[rw_no] = 0;
		m_Rw_AiOrder[rw_no] = 0;
		m_Rw_ActNo[rw_no] = GetActionNo(rw_no,0,0);
		m_Rw_ActCancelP[rw_no] = 0;
		m_Rw_TouchKabe[rw_no] = -1;
		m_Rw_ZuriKabe[rw_no] = -1;
		m_Rw_HitNum[rw_no] = 0;
		m_Rw_HitActFrame[rw_no] = 0;
		m_Rw_YHosei[rw_no] = 0;
		m_Rw_EntryWait[rw_no] = 30;
		m_Rw_FootCount[rw_no] = 0;
		m_Rw_KyoriToPlayer[rw_no] = 0;

		//---------------------- 攻撃
		m_Rw_AtkWaitTime[rw_no] = 0;
		m_Rw_AtkHitFlg[rw_no]= false;

		//----------------------
		if(ch_id == 0){
			// 向きの設定(ルーム登録済みの場合は変更しない)
			if(!m_Ch_RwEntryFlg[ch_id]){
				m_Rw_Trans[rw_no].rotationY(	 m_Ch_Rot[ch_id]);
			}

			m_Rw_ActTask[rw_no] = 1;

		}else{

			//-------------------------------------------
			// 向きの設定
			//-------------------------------------------
			m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);

			//-------------------------------------------
			// 初期行動ＩＤをセット
			//-------------------------------------------
			if(m_Ch_Hp[ch_id] >= 0){
				// Re-entry leaves the slot's AI id as it was. A dropped target restarts at AI 0,
				// and HP below 0 gives 4 (lying).
				if( m_Ch_TrgCancelFlg[ch_id])
					m_Rw_DefAiId[rw_no] = 0;
				else if( !m_Ch_RwEntryFlg[ch_id] )
					m_Rw_DefAiId[rw_no] = (byte)BioData.m_EnDataList[m_Ch_DataNo[ch_id]][7];
			}else
				m_Rw_DefAiId[rw_no] = 4;

			//-------------------------------------------
			// 初期タスクセット
			//-------------------------------------------
			if(m_Ch_Hp[ch_id] < 0){
				// Characters with HP below 0 get no task.
				m_Rw_ActTask[rw_no] = 0;
			}else if(	(!m_Ch_RwEntryFlg[ch_id])
					&& (m_Ch_Type[ch_id] == 3)
					&& (m_Rw_DefAiId[rw_no] != 4 )
			){
				// A type-3 enemy targets the player on first entry and opens with a taunt.
				m_Ch_Trg[ch_id] = 0;
				m_Rw_ActTask[rw_no] = 11;

			}else{
				if(m_Ch_Trg[ch_id] >= 0){
					Ch_InitMoveParam(rw_no,ch_id);// トリガーを考慮した移動パラメータセット
				}else
					m_Rw_ActTask[rw_no] = 4;
			}

		//--------------------------------------------------
		// ルーム登録時のＡＩ処理
		//--------------------------------------------------
		switch(m_Rw_DefAiId[rw_no]){

			case 0:
				// AI 0 without a target takes a 500-unit step in a random direction on entry, then
				// faces its stored direction again.
				if(m_Ch_Trg[ch_id] < 0 ){

				// 方向転換
				m_RandP = Math.abs(m_Rand.nextInt()) % 4096;
				// 向きの設定
				m_Rw_Trans[rw_no].rotationY(m_RandP);
				// 歩き
				Ch_Walk(rw_no,ch_id, 500);
				// 向き復元
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);
				}
				break;

			case 3:
				m_Ch_Rot[ch_id] = m_Ch_DefRot[ch_id];
				m_Rw_Trans[rw_no].rotationY(m_Ch_Rot[ch_id]);

				break;

			case 4:
				if(m_Ch_Trg[ch_id] < 0 ){
					m_Rw_ActNo[rw_no] = GetActionNo(rw_no,7,0);
						if(m_Ch_Hp[ch_id] >= 0)
						m_Rw_State[rw_no] = 17;
					else
						m_Rw_State[rw_no] = 18;
				}
				break;

		}

		}

		//ルーム登録有効・描画ＯＫ
		m_Ch_RwEntryFlg[ch_id] = true;
		m_Ch_DrawFlg[ch_id] = true;

	}
	/*=========================================================================
			パブリック・メソッド
	========================================================================= */
	/*-----------------------------------------------------------------------
		部屋データセット
		[入力]	room_id			：部屋No
				a_Task			：タスク識別ID
	-----------------------------------------------------------------------*/
	public boolean SetRoomData( int room_id ,int a_Task ){
		m_IsRoomNo = room_id;
		AffineTrans		mat_x = new AffineTrans();
		AffineTrans		mat_y = new AffineTrans();
		AffineTrans		mat_z = new AffineTrans();
        
        boolean[] BgTypeRot = new boolean[15];
        BgTypeRot[4] 	= true;
        BgTypeRot[7] 	= true;
        BgTypeRot[8] 	= true;
        BgTypeRot[11] 	= true;
        BgTypeRot[12] 	= true;
        
        try{
    		// Steps 0 to 11 are called in order by M_RoomSet and M_LoadGameData. Steps 1 to 6 and
    		// 11 do nothing. Any exception returns false, and the caller reloads.
    		switch( a_Task ){
            case    7:  //３Ｄ背景設定
                setBGTexture( room_id, palatteTypes[ m_PltColNo ] );

    //ビューマトリクス+カメラ計算//
				m_3D_ViwTrans.setViewTrans( m_vectPos
										,m_vectLook
										,m_vectUp );
			
				//各部屋のビューマトリクス計算//
				mat_x.rotationX( 0 );
				// A fixed base of half turns about Y and Z, times the view. This matrix sets the
				// M3G camera; the table-driven view below is a separate matrix.
				mat_y.rotationY( 2048 );
				mat_z.rotationZ( 2048 );
				m_3D_Trans[4].multiply( mat_x,mat_y );
				m_3D_Trans[4].multiply( mat_z,m_3D_Trans[4] );
				m_3D_Trans[4].multiply( m_3D_ViwTrans,m_3D_Trans[4] );
				setCameraTransform( room_id, m_3D_Trans[4] );
            

                /* 部屋データテーブル参照ビューマトリクス計算 */
                int pos_x = BioData.m_ViwData[room_id][0];
                int pos_y = BioData.m_ViwData[room_id][1];
                int pos_z = BioData.m_ViwData[room_id][2];
                int rot_x = BioData.m_ViwData[room_id][3];
                int rot_y = BioData.m_ViwData[room_id][4];
                int rot_z = BioData.m_ViwData[room_id][5];
                int siya_p= BioData.m_ViwData[room_id][6];
                int far_p = BioData.m_ViwData[room_id][7];
                
                mat_x.rotationX( rot_x );
                mat_y.rotationY( rot_y );
                mat_z.rotationZ( rot_z );
                mat_x.multiply( mat_y, mat_x );
                m_3D_ViwTrans.multiply( mat_z, mat_x );
            
                //m_3D_CalTrans是テーブル用座標計算用のトランスフォームなので//
                //m_3D_ViwTrans とは別に格納しておく//
                m_3D_ViwTrans.m03	=	pos_x;
                m_3D_ViwTrans.m13	=	pos_y;
                m_3D_ViwTrans.m23	=	pos_z;
    
                // Flips the room view in X and Y.
                mat_z.set( m_Element_p );
                mat_z.m00 = -4096;  //x軸反転//
                mat_z.m11 = -4096;  //y軸反転//
                
                m_3D_ViwTrans.multiply( m_3D_ViwTrans, mat_z );
            	// Copying through m_3D_CalTrans and back turns the rotation into its transpose.
            	// The translation is kept.
            	m_3D_CalTrans.m00 = m_3D_ViwTrans.m00;
				m_3D_CalTrans.m10 = m_3D_ViwTrans.m01;
				m_3D_CalTrans.m20 = m_3D_ViwTrans.m02;
				m_3D_CalTrans.m01 = m_3D_ViwTrans.m10;
				m_3D_CalTrans.m11 = m_3D_ViwTrans.m11;
				m_3D_CalTrans.m21 = m_3D_ViwTrans.m12;
				m_3D_CalTrans.m02 = m_3D_ViwTrans.m20;
				m_3D_CalTrans.m12 = m_3D_ViwTrans.m21;
				m_3D_CalTrans.m22 = m_3D_ViwTrans.m22;
				m_3D_CalTrans.m03 = m_3D_ViwTrans.m03;
				m_3D_CalTrans.m13 = m_3D_ViwTrans.m13;
				m_3D_CalTrans.m23 = m_3D_ViwTrans.m23;
                
    			m_3D_ViwTrans.m00 = m_3D_CalTrans.m00;
				m_3D_ViwTrans.m10 = m_3D_CalTrans.m10;
				m_3D_ViwTrans.m20 = m_3D_CalTrans.m20;
				m_3D_ViwTrans.m01 = m_3D_CalTrans.m01;
				m_3D_ViwTrans.m11 = m_3D_CalTrans.m11;
				m_3D_ViwTrans.m21 = m_3D_CalTrans.m21;
				m_3D_ViwTrans.m02 = m_3D_CalTrans.m02;
				m_3D_ViwTrans.m12 = m_3D_CalTrans.m12;
				m_3D_ViwTrans.m22 = m_3D_CalTrans.m22;
				m_3D_ViwTrans.m03 = m_3D_CalTrans.m03;
				m_3D_ViwTrans.m13 = m_3D_CalTrans.m13;
				m_3D_ViwTrans.m23 = m_3D_CalTrans.m23;
                
        		// The translation is replaced by -R·t with rounding (+2048 before >> 12), giving
        		// the inverse of the rigid transform. For example, a row of (4096, 0, 0) with
        		// position 1000 gives -1000.
        		int a_03 = -m_3D_ViwTrans.m03;
    			int a_13 = -m_3D_ViwTrans.m13;
    			int a_23 = -m_3D_ViwTrans.m23;
    			int a_tx = ((( m_3D_ViwTrans.m00 * a_03 + 2048)>>12) + ((m_3D_ViwTrans.m01 * a_13 + 2048)>>12) + ((m_3D_ViwTrans.m02 * a_23 + 2048)>>12));
    			int a_ty = ((( m_3D_ViwTrans.m10 * a_03 + 2048)>>12) + ((m_3D_ViwTrans.m11 * a_13 + 2048)>>12) + ((m_3D_ViwTrans.m12 * a_23 + 2048)>>12));
    			int a_tz = ((( m_3D_ViwTrans.m20 * a_03 + 2048)>>12) + ((m_3D_ViwTrans.m21 * a_13 + 2048)>>12) + ((m_3D_ViwTrans.m22 * a_23 + 2048)>>12));
    
    			m_3D_ViwTrans.m03	=	a_tx;		/* カメラ位置座標ｘ */
    			m_3D_ViwTrans.m13	=	a_ty;		/* カメラ位置座標ｙ */
    			m_3D_ViwTrans.m23	=	a_tz;		/* カメラ位置座標ｚ */
    			
                
                break;
                
    		case	0:			//読み込み開始
    			m_DataLoadFlg = true;
                m_3D_Act[4] = null;
                m_3D_Act[5] = null;
                J_Prim_term();
                m_DataBuf1 = null;
                m_DataBuf2 = null;
    			break;

            	case    8:    //壁当たり判定座標読み込み
        		{
                	// The wall CSV holds 3 values per corner and 4 corners per wall; for example,
                	// 60 values give 5 walls. m_AtariPos has 76 rows, which is 19 walls, matching
                	// the 19-entry wall arrays.
                	int[] a_AtariData = m_BioData.ReadCsv( m_BioData.GetFileData( 22, room_id ) );
                	if( a_AtariData != null ){
                		int i;
                		for( i = 0; i < a_AtariData.length; i++ ){
                			m_AtariPos[i / 3][i % 3] = (short)a_AtariData[i];
                		}
                		//壁1枚につき4頂点×3座標//
                		m_KabeNum = i / 12;
                		break;
                	}
                	m_KabeNum = 0;
                	break;
        		}
    
            	case    9:    //壁・関所付当たり判定情報セット
        		{
            		// Walls listed as screen switches for this room are gates. A gate leading to
            		// an allowed room is marked so that only the player collides with it (see
            		// AtariCheck), which lets touching it trigger the switch.
            		for( int a_KabeNo = 0; a_KabeNo < m_KabeNum; a_KabeNo++ ){
            		
              			int j;
              			for( j = 0; j < BioData.m_BgKirikaeData.length; j++ ){
            			
                            if(( BioData.m_BgKirikaeData[j][0] == room_id )
                            && (BioData.m_BgKirikaeData[j][2] == a_KabeNo ))
                            {        //切り替えがある場合を参照する・・//   
                      			if( GetMissionMoveArea( m_Mi_MoveArea,
                            			BioData.m_KirikaePointData[BioData.m_BgKirikaeData[j][1]][0] ))
                                {
                          		
                                    m_KirikaeKabeFlg[a_KabeNo] = true;
                                    m_IsKabeCheckFlg[a_KabeNo] = true;
                      		    }
                      		    else{
                      		    	m_IsKabeCheckFlg[a_KabeNo] = false;
                      		    }
                      		    break;
                      		}
	            		}//for( j = 0; j < BioData.m_BgKirikaeData.length )
                        if( j >= BioData.m_BgKirikaeData.length )      //該当する部屋＆壁NO.の切替データが無い//
                        {
                        		m_KirikaeKabeFlg[a_KabeNo] = false;    //壁・関所は無効
                        		m_IsKabeCheckFlg[a_KabeNo] = true; //当たり判定は有効
                        }
                    	// Normals and plane constants are built only for walls that are checked.
                    	if( m_IsKabeCheckFlg[a_KabeNo] ){//平面公式による当たり判定に必要な壁の頂点を求める
                    		m_KabeVec[0].x = m_AtariPos[a_KabeNo*4 + 0][0];
    						m_KabeVec[0].y = m_AtariPos[a_KabeNo*4 + 0][1];
    						m_KabeVec[0].z = m_AtariPos[a_KabeNo*4 + 0][2];
    						m_KabeVec[1].x = m_AtariPos[a_KabeNo*4 + 1][0];
    						m_KabeVec[1].y = m_AtariPos[a_KabeNo*4 + 1][1];
    						m_KabeVec[1].z = m_AtariPos[a_KabeNo*4 + 1][2];
    						m_KabeVec[2].x = m_AtariPos[a_KabeNo*4 + 2][0];
    						m_KabeVec[2].y = m_AtariPos[a_KabeNo*4 + 2][1];
    						m_KabeVec[2].z = m_AtariPos[a_KabeNo*4 + 2][2];
    						m_KabeVec[3].x = m_AtariPos[a_KabeNo*4 + 3][0];
    						m_KabeVec[3].y = m_AtariPos[a_KabeNo*4 + 3][1];
    						m_KabeVec[3].z = m_AtariPos[a_KabeNo*4 + 3][2];
    						MakeKabeNormal( a_KabeNo, m_KabeVec );
    							//壁メッセージがあるかみる//
                        	int  k = 0;
            				while( k < BioData.m_KabeMessTbl.length ){
	        					if(( BioData.m_KabeMessTbl[k][0] == (byte)room_id )
								&& ( BioData.m_KabeMessTbl[k][1] == (byte)a_KabeNo ))
								{
									m_KabeMessFlg[a_KabeNo] = true;
									break;
                    			}
	    						k++;
                            }
	    					if( k >= BioData.m_KabeMessTbl.length ){
					            m_KabeMessFlg[a_KabeNo] = false;
	    					}
                    	
        				}
                    }
                    break;
            	}

	        case	10:			/*	データセットアップ	*/
			{        
                // The room object matrix is the transposed view rotation plus the table position,
                // multiplied by the view.
                m_3D_Trans[5].m00 = m_3D_ViwTrans.m00;
                m_3D_Trans[5].m10 = m_3D_ViwTrans.m01;
                m_3D_Trans[5].m20 = m_3D_ViwTrans.m02;
                m_3D_Trans[5].m01 = m_3D_ViwTrans.m10;
                m_3D_Trans[5].m11 = m_3D_ViwTrans.m11;
                m_3D_Trans[5].m21 = m_3D_ViwTrans.m12;
                m_3D_Trans[5].m02 = m_3D_ViwTrans.m20;
                m_3D_Trans[5].m12 = m_3D_ViwTrans.m21;
                m_3D_Trans[5].m22 = m_3D_ViwTrans.m22;
                m_3D_Trans[5].m03 = BioData.m_BgObjPosData[room_id][2];
                m_3D_Trans[5].m13 = BioData.m_BgObjPosData[room_id][3];
                m_3D_Trans[5].m23 = BioData.m_BgObjPosData[room_id][4];
                
                m_3D_Trans[5].multiply( m_3D_ViwTrans, m_3D_Trans[5] );
                
           		J_Prim_init();
				                        
            	// The overlay quad is built only for rooms with an overlay image.
            	if( roomOverlayImage[room_id] != 0 ){
            			SetRoomBgObj( room_id );
            	}
            	else{
            			roomOverlayMesh = null;
            	}
			} 

            //カメラ座標系逆トランスフォームをセットする//
                m_3D_Trans[7].m00 = m_3D_ViwTrans.m00;
                // Camera-facing matrices for items and the sight (slot 6) and for hit sparks (slot
                // 7). Each is the transposed view rotation with the Y column negated, so a model
                // drawn with it keeps facing the camera. The translation is set at each draw.
                m_3D_Trans[7].m10 = m_3D_ViwTrans.m01;
                m_3D_Trans[7].m20 = m_3D_ViwTrans.m02;
                m_3D_Trans[7].m01 = m_3D_ViwTrans.m10 * -1;
                m_3D_Trans[7].m11 = m_3D_ViwTrans.m11 * -1;
                m_3D_Trans[7].m21 = m_3D_ViwTrans.m12 * -1;
                m_3D_Trans[7].m02 = m_3D_ViwTrans.m20;
                m_3D_Trans[7].m12 = m_3D_ViwTrans.m21;
                m_3D_Trans[7].m22 = m_3D_ViwTrans.m22;
                
                m_3D_Trans[6].m00 = m_3D_ViwTrans.m00;
                m_3D_Trans[6].m10 = m_3D_ViwTrans.m01;
                m_3D_Trans[6].m20 = m_3D_ViwTrans.m02;
                m_3D_Trans[6].m01 = m_3D_ViwTrans.m10 * -1;
                m_3D_Trans[6].m11 = m_3D_ViwTrans.m11 * -1;
                m_3D_Trans[6].m21 = m_3D_ViwTrans.m12 * -1;
                m_3D_Trans[6].m02 = m_3D_ViwTrans.m20;
                m_3D_Trans[6].m12 = m_3D_ViwTrans.m21;
                m_3D_Trans[6].m22 = m_3D_ViwTrans.m22;
                
			m_DataLoadFlg = false;
                
		 	break;
        default:
            break;

        }
        return true;
        }
        catch(Exception e){
            m_BioCanvas.printException( "SetRoomData: " + e  );
            System.gc();
            return false;
        }
    }
    
    /*-------------------------------------------------------------------
    		ＢＧオブジェクトセットアップ
    	[入力] room_id		:部屋NO
    -------------------------------------------------------------------*/
    public void SetRoomBgObj( int room_id ){

    	int uv_no = 0;

        /**** 部屋別BGオブジェクトUVテーブル ***/
        int[] a_UseUV = { 1,2,3,4,6,7,8,10,11,12,13, };
        // Four (u, v) corners per room, in a_UseUV order. The mesh scales them by 1/128.
        int[] a_00 = { 0, 0, 0, 58, 69, 58, 69, 0 };
        int[] a_01 = { 0, 58, 0, 88, 68, 88, 68, 58 };
        int[] a_02 = { 69, 0, 69, 15, 108, 15, 108, 0 };
        int[] a_03 = { 69, 15, 69, 67, 99, 67, 99, 15 };
        int[] a_04 = { 64, 88, 64, 122, 106, 122, 106, 88 };
        int[] a_05 = { 99, 50, 99, 85, 119, 85, 119, 50 };
        int[] a_06 = { 108, 0, 108, 50, 127, 50, 127, 0 };
        int[] a_07 = { 64, 112, 64, 88, 0, 88, 0, 112 };
        int[] a_08 = { 0, 0, 0, 70, 42, 70, 42, 0 };
        int[] a_09 = { 61, 0, 61, 84, 98, 84, 98, 0 };
        int[] a_10 = { 0, 70, 0, 117, 61, 117, 61, 70 };

        int[][] a_UV = {
        			a_00,a_01,a_02,a_03
        			,a_04,a_05,a_06,a_07
        			,a_08,a_09,a_10 };

		int x = 0;
		int	z = 0;
        // 使用UVテーブルからroom_idを検索
		int i = 0;
		while ( i < a_UseUV.length ) {
			if ( a_UseUV[i] == room_id ) {
				uv_no = i;
				break;
			}
			i++;
		}
		if ( i >= a_UseUV.length )
			return;
            // Quad corners are (0,0,0), (0,h,0), (w,h,0) and (w,0,0), with w and h from
            // m_BgObjPosData columns 0 and 1. J_Prim_init must have run.
            m_PrimVtx[0] = 0 ;
            m_PrimVtx[1] = 0 ;
            m_PrimVtx[2] = 0 ;
            m_PrimVtx[3] = 0 ;
            m_PrimVtx[4] = BioData.m_BgObjPosData[room_id][1] ;
            m_PrimVtx[5] = 0 ;
            m_PrimVtx[6] = BioData.m_BgObjPosData[room_id][0] ;
            m_PrimVtx[7] = BioData.m_BgObjPosData[room_id][1] ;
            m_PrimVtx[8] = 0 ;
            m_PrimVtx[9] = BioData.m_BgObjPosData[room_id][0] ;
            m_PrimVtx[10] = 0 ;
            m_PrimVtx[11] = 0 ;
            J_Prim_push( m_PrimVtx,null,a_UV[ uv_no ],0,room_id );
    }
          
	/*-------------------------------------------------------------------
    		メッセージウィンドタスク
 	 	メッセージタスクへ切り替えます
 	 		バイブレーションを止め、メイン処理を一時停止します
    -------------------------------------------------------------------*/
	public void SetMessageTsk(){
    
        // Pauses play for a message. m_MainBrakeFlg makes M_Action skip the remaining slots this
        // frame.
        m_Mi_VibFlg = false;
		m_Mi_VibCount = 0;
        m_OderIntrType = 5;
        m_MisTimeCountFlg = false;	//MissionTime カウントを一時停止する
	    m_MisPlayStopFlg = true;
        m_MainBrakeFlg = true;		//メイン処理を一時停止
        m_MainTask = 6;
        m_TskChangeFlg = false;
        m_SubTask = 0;
    }
    
	/*-------------------------------------------------------------------
    		メッセージ文字列の表示セット
    	[入力]
    		mess_type	：メッセージテーブルID
    		mess_id		：メッセージID		:実質 byte
    		mess_atb	：メッセージ属性
    		re_flg		：繰り返し表示フラグ
	-------------------------------------------------------------------*/
	public void SetDrawMessage( int mess_type,int mess_id,int mess_atb
    											,boolean re_flg ){
		m_DrawMessStr1 = null;
      m_DrawMessStr2 = null;
        m_DrawMessFlg = true;
      m_DrawMessStr1 = m_BioData.GetMessageStr( mess_type,(byte)mess_id
      												,0,mess_atb );
      m_DrawMessStr2 = m_BioData.GetMessageStr( mess_type,(byte)mess_id
      												,1,mess_atb );
      int is_w1 = m_Font.stringWidth( m_DrawMessStr1 );
      int is_w2 = m_Font.stringWidth( m_DrawMessStr2 );
      int max_w = (is_w1 > is_w2)?is_w1:is_w2;
      // Centred on 120, half of the 240-pixel width.
      m_DrawMessPosX = (120 - max_w / 2);
		m_RepDrawMessFlg = re_flg;
	    // A repeating message stays until it is closed. Others last 30 paints.
	    if( m_RepDrawMessFlg )m_DrawMessCount = 0;
        else m_DrawMessCount = 30;
    }
    
	/*-------------------------------------------------------------------
    		ミッション鍵が有効かどうか
    	[入力]
    		a_area		：アイテムの行動範囲
    		a_room		：判定部屋No(室内・外：数字関係なし)
	-------------------------------------------------------------------*/
	public boolean GetMissionMoveArea(int a_area,int a_room)
	{
		boolean can_flg = false;
		// Rooms 15 and above are exits and are always refused; callers handle exits themselves.
		// Rooms below 10 count as indoors.
		if(a_room >= 15)return false;
		switch( a_area ){
		case	0:			//全部屋
			can_flg = true;
			break;
		case	1:			//外を除く全て
			if( a_room != 0 )can_flg = true;
			break;
		case	2:			//室内:外
			if( m_IsRoomNo < 10 ){//現在室内にいる
				if( a_room < 10 )can_flg = true;
			}
			else{//現在屋外にいる
				if( a_room >= 10 )can_flg = true;
			}
			break;
		case	3:			//外を除き、現在と同じ室内・外の部屋
			if( a_room != 0 ){
				if( m_IsRoomNo < 10 ){//現在室内にいる
					if( a_room < 10 )can_flg = true;
				}
				else{//現在屋外にいる
					if( a_room >= 10 )can_flg = true;
				}
			}
			break;
		case	4:			//自部屋
			if( m_IsRoomNo == a_room )can_flg = true;
			break;
		case	5:			//関連部屋
			switch( m_IsRoomNo ){
			case	0://gate
				if( m_IsRoomNo == a_room )can_flg = true;
				break;
			case	1:case	2://taihu
				if( a_room == 1 || a_room == 2 )can_flg = true;
				break;
			case	3:case	4://kings
				if( a_room == 3 || a_room == 4 )can_flg = true;
				break;
			case	5:case	6://kingi
				if( a_room == 5 || a_room == 6 )can_flg = true;
				break;
			case	7:case	8:case	9://lib
				if( a_room == 7 || a_room == 8 || a_room == 9 )can_flg = true;
                break;
			case	10:case	11:case	12://luoom
				if( a_room == 10 || a_room == 11 || a_room == 12 )can_flg = true;
                break;
			case	13://pre
				if( m_IsRoomNo == a_room )can_flg = true;
				break;
			case	14://wato
				if( m_IsRoomNo == a_room )can_flg = true;
				break;
			}
			break;
		}
		return can_flg;
	}

	public void MissionClrCheck() {
		int t_i = 0;
		switch (BioData.m_MissionClrNoTbl[this.m_Mi_ClearNo]) {
		case 0: {// 全敵撃破
			if (this.m_Mi_DeadEnNum_All >= this.m_Mi_EnemyMax) {
				this.m_Mi_ClearFlg = true;
			}
		}
			break;
		case 1:
		case 3: {// 指定区画へ到達（15以上は脱出）
			if ((this.m_Mi_ClearAtb == this.m_IsRoomNo)
					|| ((this.m_Mi_ClearAtb >= 15) && (this.m_Mi_EscapeFlg))) {
				this.m_Mi_ClearFlg = true;
			}
			if ((this.m_Mi_ClearAtb >= 15)) {
				this.m_Mi_CanEscapeFlg = true;
			}
			this.m_Mi_EscapeFlg = false;
		}
			break;
		case 2: {// 指定区画以外に市民がいなくなる
			// The loop stops at the first room, other than the parameter room, that still has
			// civilians.
			for (t_i = 0; (t_i < 15)
					&& ((this.m_Mi_SiminIsBg[t_i] == false) || (this.m_Mi_ClearAtb == t_i)); t_i++) {
			}
			if (t_i >= 15) {
				this.m_Mi_ClearFlg = true;
			}

		}
			break;
		case 4:// クリアキー所持で指定区画へ到達
		{
			if (this.m_Mi_HaveClrKeyNum > 0) {
				if ((this.m_Mi_ClearAtb == this.m_IsRoomNo)
						|| ((this.m_Mi_ClearAtb >= 15) && (this.m_Mi_EscapeFlg))) {
					this.m_Mi_ClearFlg = true;
				}
				if ((this.m_Mi_ClearAtb >= 15)) {
					this.m_Mi_CanEscapeFlg = true;
				}
			}
			this.m_Mi_EscapeFlg = false;
		}
			break;
		case 5:// 全敵撃破かつクリアキー所持で指定区画へ到達
		{
			if ((this.m_Mi_DeadEnNum_All >= this.m_Mi_EnemyMax)
					&& (this.m_Mi_HaveClrKeyNum > 0)) {
				if ((this.m_Mi_ClearAtb == this.m_IsRoomNo)
						|| ((this.m_Mi_ClearAtb >= 15) && (this.m_Mi_EscapeFlg))) {
					this.m_Mi_ClearFlg = true;
				}
				if ((this.m_Mi_ClearAtb >= 15)) {
					this.m_Mi_CanEscapeFlg = true;
				}
			}
			this.m_Mi_EscapeFlg = false;
		}
			break;
		case 6:// 指定数のクリアキーを所持し、メッセージ表示が終わった時点でクリア
		{
			if (this.m_Mi_HaveClrKeyNum >= (byte) this.m_Mi_ClearAtb) {
				if (m_RepDrawMessFlg == false) {
					this.m_Mi_ClearFlg = true;
				}
			}
		}
			break;
		case 7:// 指定数のクリアキーを所持し、メッセージ表示が終わった時点でクリア
		{
			if (this.m_Mi_HaveClrKeyNum >= (byte) this.m_Mi_ClearAtb) {
				if (m_RepDrawMessFlg == false) {
					this.m_Mi_ClearFlg = true;
				}
			}
		}
			break;
		case 8:{// 指定のキーアイテムを所持
			for (int i = 0; i < this.m_Mi_HaveKeyItemNum; i++) {
				if (this.m_Mi_GetKeyItem[i] == (byte) this.m_Mi_ClearAtb) {
					this.m_Mi_ClearFlg = true;
				}
			}
		}
			break;
		case 9: {// 市民のいる区画の敵をすべて倒す
			for (t_i = 0; (t_i < 15) && ((this.m_Mi_SiminIsBg[t_i] == false)
					|| (this.m_Mi_EnNumIsBg[t_i] <= 0)); t_i++) {
			}
			if (t_i >= 15) {
				this.m_Mi_ClearFlg = true;
			}
		}
			break;
		case 10:// 現在の区画に市民がいない
		{
			if (this.m_Mi_SiminIsBg[this.m_IsRoomNo] == false) {
				this.m_Mi_ClearFlg = true;
			}
		}
			break;
		case 11: {// 指定時間に達する
			if ((this.m_Mi_Time) >= (byte)(this.m_Mi_ClearAtb)) {
				this.m_Mi_ClearFlg = true;
			}
		}
			break;
		case 12:// 弾切れ
		{
			if (this.m_Sta_TamaNum == 0) {
				this.m_Mi_ClearFlg = true;
			}
		}
			break;
		case 13:// 敵タイプ1〜3をすべて倒す
		{
			if (this.m_Mi_DeadEnType[1] && this.m_Mi_DeadEnType[2]
					&& this.m_Mi_DeadEnType[3]) {
				this.m_Mi_ClearFlg = true;
			}
		}
			break;
		case 14:// 指定キャラのターゲットが解除された
		{
			if (this.m_Ch_TrgCancelFlg[this.m_Mi_ClearAtb]) {
				this.m_Mi_ClearFlg = true;
			}
		}
			break;
		case 15:// 指定キャラの足のHPが0以下
		{
			if (this.m_Ch_FootHp[this.m_Mi_ClearAtb] <= 0) {
				this.m_Mi_ClearFlg = true;
			}
		}

			break;
		case 16:// 指定キャラが状態6か7になる
		{
			for (int rw_no = 0; (rw_no < 4); rw_no++) {
				// 指定キャラのRWの場合。
				if ((this.m_Rw_IsFlg[rw_no] == true)
						&& (this.m_Rw_CharId[rw_no] == ((byte) this.m_Mi_ClearAtb))) {
					if ((this.m_Rw_State[rw_no] == 6)
							|| (this.m_Rw_State[rw_no] == 7)) {
						this.m_Mi_ClearFlg = true;
					}
					break;
				}
			}
		}
			break;
		case 17: {// クリティカル攻撃が当たる
			if (this.m_Mi_CriticalNum > 0) {
				this.m_Mi_ClearFlg = true;
			}
		}
			break;
		case 18:// タイプ2のキャラが攻撃中に指定切替地点へ触れる
		{
			for (int rw_no = 0; (rw_no < 4); rw_no++) {
				if ((this.m_Rw_IsFlg[rw_no] == true)
						&& (this.m_Ch_Type[this.m_Rw_CharId[rw_no]] == 2)) {
					if ((this.m_Rw_AtkState[rw_no] == 3 || this.m_Rw_AtkState[rw_no] == 4)) {
						if ((PointTouchCheck(rw_no, this.m_Rw_CharId[rw_no],
								BioData.m_RoomKirikaeData[this.m_Mi_ClearAtb][1],
								800) == true)) {
							this.m_Mi_ClearFlg = true;
							break;
						}
					}
				}
			}

		}
			break;
		case 19:// 全敵撃破、または残り1体で敵タイプ3が倒されていない
		{
			// "&&" binds tighter than "||". The mission clears when all enemies are down, or when
			// at most one remains and no type-3 enemy has been killed. For example, 5 of 6 down
			// with no type 3 killed clears.
			if ((this.m_Mi_DeadEnNum_All >= this.m_Mi_EnemyMax)
					|| (this.m_Mi_DeadEnNum_All + 1 >= this.m_Mi_EnemyMax)
					&& (this.m_Mi_DeadEnType[3] == false)) {
				this.m_Mi_ClearFlg = true;
			}
		}
			break;
		default:
			break;
		}
	}// Clear Check End
	
	/**
	 * ミッション失敗をチェックする。
	 */
	public void MissionFailCheck() {
		// 主人公が死んでいる場合の処理
		if (this.m_Ch_Hp[0] < 0) {
			// HP below 0 is death (fail 0), and a countdown reaching 0 is fail 1. Both replace
			// m_Mi_FailNo.
			this.m_Mi_FailFlg = true;
			this.m_Mi_FailNo = 0;
			return;
		}

		// 時間を監視し、０以下の場合、ミッション失敗にする。
		else {
			if (this.m_Mi_TimeAddFlg == false) {
				if (this.m_Mi_Time<=0) {
					this.m_Mi_FailFlg = true;
					this.m_Mi_FailNo = 1;
					return;
				}
			}
		}

		switch (this.m_Mi_FailNo) {
		case 2:// 弾切れで敵が残っている
			if ((this.m_Sta_TamaNum == 0)
					&& (this.m_Mi_DeadEnNum_All < this.m_Mi_EnemyMax)) {
				this.m_Mi_FailFlg = true;
			}
			break;
		case 3:// 追い打ちフラグなしで敵を倒した
			if ((this.m_Mi_DeadEnNum_All > 0) && (this.m_Mi_OiutiFlg == false)) {
				this.m_Mi_FailFlg = true;
			}
			break;
		case 4:// 敵タイプ4か5を倒した
		{
			if ((this.m_Mi_DeadEnType[4] == true)
					|| (this.m_Mi_DeadEnType[5] == true)) {
				this.m_Mi_FailFlg = true;
			}
		}
			break;
		case 5:// 主人公をターゲットにしたキャラがいる
		{
			for (int rw_no = 0; (rw_no < 4); rw_no++) {
				if ((this.m_Rw_IsFlg[rw_no] == true)
						&& (this.m_Ch_Trg[this.m_Rw_CharId[rw_no]] == 0)) {
					this.m_Mi_FailFlg = true;
				}
			}
		}
			break;
		case 6:// 時間切れ
		{
			if ((this.m_Mi_Time) <= 0) {
				this.m_Mi_FailFlg = true;
			}
		}
			break;
		case 7:
		{
			if (m_Mi_NotBg13DeadFlg) {
				this.m_Mi_FailFlg = true;
			}
		}
			break;
		case 8:// 弾切れで敵が残っている
		{
			if ((this.m_Sta_TamaNum == 0)
					&& (this.m_Mi_DeadEnNum_All < this.m_Mi_EnemyMax)) {
				this.m_Mi_FailFlg = true;
			}
		}
			break;
		case 9:// 先制攻撃後、主人公が状態4でなく敵が残っている
		{
			if ((this.m_Mi_FirstAttackFlg) && (this.m_Rw_State[0] != 4)
					&& (this.m_Mi_DeadEnNum_All < this.m_Mi_EnemyMax)) {
				this.m_Mi_FailFlg = true;
			}
		}
			break;
		case 10:// 弾切れで指定キャラのダメージ半減がない
		{
			if ((this.m_Sta_TamaNum == 0) && (this.m_Ch_DmgHalf[this.m_Mi_ClearAtb] == false)) {
				this.m_Mi_FailFlg = true;
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 背景移動チェック処理
	 *
	 * @param a_room_pos 切替地点番号
	 * @param c_type 切替タイプ
	 * @return 移動できる場合 true
	 */
	public boolean SetBgChangeCheck(int a_room_pos, int c_type) {

		// 区画番号15以上は脱出地点
		if (BioData.m_KirikaePointData[a_room_pos][0] >= 15) {
			m_Mi_EscapeFlg = true;
			return false;
		}

		if (GetMissionMoveArea(this.m_Mi_MoveArea,
				BioData.m_KirikaePointData[a_room_pos][0]) == false) {
			return false;
		}

		return true;
	}

	/**
	 * 背景移動処理
	 *
	 * @param a_room_pos 切替地点番号
	 * @param c_type 切替タイプ
	 * @return 常に true
	 */
	public boolean M_SetBgChange(int a_room_pos, int c_type) {
		int rw_no, ai_type;
		int a_dis; // 2度計算しなくていいように
		// 背景移動処理
		this.m_BgMoveChNum = 0;
		int trg_ch_id=0;
		for (rw_no = 0; rw_no < 4; rw_no++) {
			if (m_Rw_IsFlg[rw_no] == true) {
				int ch_id = this.m_Rw_CharId[rw_no];

				// 主人公以外のキャラが死亡していた場合の処理
				if (rw_no != 0 && (this.m_Ch_Hp[ch_id] <= 0) && (this.m_Rw_State[rw_no] != 18)
						&&( this.m_Rw_State[rw_no] != 17)) {
					this.m_Ch_IsFlg[ch_id] = false;
					this.m_Ch_Num[ch_id]--;
					if (this.m_Ch_Num[ch_id] > 0) {
						SetCharData( ch_id,
								this.m_Ch_DataNo[ch_id],
								this.m_Ch_DefRoom[ch_id],
								this.m_Ch_DefPos[ch_id],
								this.m_Ch_DefRot[ch_id],
								this.m_Ch_Num[ch_id]  );
					}
				} else if( ch_id != 0 ){
					a_dis = Ch_Distance(ch_id, 0);
					// Followers are within 900 of the player, have a move type (column 6) above 0,
					// and are not lying. Types other than 1 and 2 always follow; 1 and 2 follow
					// only into related rooms.
					if ((a_dis < 900)
							&& (BioData.m_EnDataList[this.m_Ch_DataNo[ch_id]][6] > 0)
							&& (((BioData.m_EnDataList[this.m_Ch_DataNo[ch_id]][6] != 1) && (BioData.m_EnDataList[this.m_Ch_DataNo[ch_id]][6] != 2)) || (GetMissionMoveArea(
									5, BioData.m_KirikaePointData[a_room_pos][0]) == true))
							&&( this.m_Rw_State[rw_no] != 18)
							&&( this.m_Rw_State[rw_no] != 17)) {

						this.m_Ch_Room[ch_id] = BioData.m_KirikaePointData[a_room_pos][0];

						this.m_BgMoveChId[this.m_BgMoveChNum] = ch_id;
						// Faces the slot that last hit it (slot 0 when never hit), then turns by
						// the point's camera turn. The resulting facing and the distance place it
						// in M_RoomSet.
						Ch_TurnTrg(rw_no, this.m_Rw_DmgEnemy[rw_no]);
						this.m_3D_CalTrans2
								.rotationY(BioData.m_KirikaePointData[a_room_pos][5]);
						this.m_Ch_Rot[ch_id] += BioData.m_KirikaePointData[a_room_pos][5];
						this.m_Rw_Trans[rw_no].multiply(this.m_3D_CalTrans2);
						this.m_BgMoveChVec[this.m_BgMoveChNum][0] = (int) this.m_Rw_Trans[rw_no].m02;
						this.m_BgMoveChVec[this.m_BgMoveChNum][1] = (int) this.m_Rw_Trans[rw_no].m22;

						if (c_type == 2) {
							this.m_Ch_Rot[ch_id] = BioData.m_KirikaePointData[a_room_pos][6];
							this.m_Rw_Trans[rw_no]
									.rotationY(this.m_Ch_Rot[ch_id]);
						}
						this.m_BgMoveChDis[this.m_BgMoveChNum] = a_dis;
						this.m_BgMoveChNum++;
					}
				}
			}
		}

		// The player turns by the same amount. m_PlCurRot keeps it so the pad keeps its meaning.
		this.m_3D_CalTrans2.rotationY(BioData.m_KirikaePointData[a_room_pos][5]);
		this.m_Rw_Trans[0].multiply(this.m_3D_CalTrans2);
		this.m_Ch_Room[0] = BioData.m_KirikaePointData[a_room_pos][0];
		this.m_PlCurRot = BioData.m_KirikaePointData[a_room_pos][5];

		for (rw_no = 0; rw_no < 4; rw_no++) {
			if (m_Rw_IsFlg[rw_no] == true) {
				int ch_id = this.m_Rw_CharId[rw_no];
				
				ai_type = BioData.m_EnDataList[this.m_Ch_DataNo[ch_id]][7];
				if ((ai_type == 6) || (ai_type == 7) || (ai_type == 8)
						|| (ai_type == 9)) {
					this.m_Ch_WaitTime[ch_id] = 30;
				} else {
					this.m_Ch_WaitTime[ch_id] = 0;
				}

				ai_type = BioData.m_EnDataList[this.m_Ch_DataNo[ch_id]][11];
				if (this.m_Ch_Trg[ch_id] >= 0) {
					trg_ch_id = this.m_Ch_Trg[ch_id];
					if (this.m_Ch_IsFlg[trg_ch_id]) {
						// On booleans, "|" evaluates every operand but gives the same result as
						// "||".
						if ((this.m_Ch_Room[ch_id] != this.m_Ch_Room[trg_ch_id])
								&& ((ai_type == 4)
										| (ai_type == 3) 
										| (ai_type == 1))) {
	
							// ターゲットが別の部屋にいるのでターゲットを解除する。
							this.m_Rw_DefAiId[rw_no] = 0;
							this.m_Ch_TrgCancelFlg[ch_id] = true;
							this.m_Ch_Trg[ch_id] = -1;
						}
					}
				}
				
				this.m_Ch_Pos[ch_id].y = 0;
				this.m_Ch_DrawFlg[ch_id] = false;

			}
			// All slots are emptied; M_RoomSet refills them.
			this.m_Rw_IsFlg[rw_no] = false;
			this.m_Rw_EntryWait[rw_no] = 0;
		}

		this.m_RoomPosNo = a_room_pos;
		this.m_IsRoomNo = BioData.m_KirikaePointData[this.m_RoomPosNo][0];

		this.m_Mi_VibFlg = false;
		this.m_Mi_VibCount = 0;// バイブレーションをリセットする。

		// ターゲットを持つキャラが2区画以内に現在の部屋へ辿り着けない場合、ターゲットを解除する。
		for (int ch_id = 1; ch_id < this.m_MissionChMax; ch_id++) {
			if (this.m_Ch_IsFlg[ch_id] == true) {
				ai_type = BioData.m_EnDataList[this.m_Ch_DataNo[ch_id]][11];
				if ((ai_type == 2
						&& (this.m_Ch_Trg[ch_id] > 0) && (this.m_Ch_RwEntryFlg[ch_id] == true))) {
					int a_room = this.m_Ch_Room[ch_id], k_pos;
					int i;
					for (i = 0; i < 2; i++) {
						k_pos = this.m_BioData.m_MoveAreaBgTbl[a_room][this.m_IsRoomNo];
						a_room = BioData.m_KirikaePointData[k_pos][0];

						if (a_room == this.m_IsRoomNo) {
							break;
						}
					}
					if (i >= 2) {
						rw_no = Ch_GetRwNo(ch_id);
						this.m_Rw_DefAiId[rw_no] = 0;
						this.m_Ch_TrgCancelFlg[ch_id] = true;
						this.m_Ch_Trg[ch_id] = -1;
					}

				}

			}
		}

		
		this.m_ChangeRoomType = c_type;
		this.m_MainTask = 2;
		this.m_SubTask = 0;
		this.m_PaintTask = 0;

		return true;

	}

	/**
	 * 背景切替地点に入ったかのチェック処理
	 *
	 * @param rw_no RW番号
	 * @param ch_id キャラID
	 * @return 切替データの番号、切り替えない場合は -1
	 */
	public int RoomChangeCheck(int rw_no, int ch_id) {
		Vector3D my_vec = new Vector3D(0, 0, 0);
		Vector3D tr_vec = new Vector3D(0, 0, 0);
		Vector3D mov_vec = new Vector3D(0, 0, 0);
		int i;
		int dis;
		int a_dot;

		for (i = 0; i < BioData.m_RoomKirikaeData.length; i++) {
			if (BioData.m_RoomKirikaeData[i][0] == this.m_IsRoomNo) {
				tr_vec.x = BioData.m_KirikaePointData[BioData.m_RoomKirikaeData[i][1]][1]
						- this.m_Ch_Pos[ch_id].x;
				tr_vec.y = BioData.m_KirikaePointData[BioData.m_RoomKirikaeData[i][1]][2]
						- this.m_Ch_Pos[ch_id].y;
				tr_vec.z = BioData.m_KirikaePointData[BioData.m_RoomKirikaeData[i][1]][3]
						- this.m_Ch_Pos[ch_id].z;
				dis = Util3D
						.sqrt(tr_vec.x * tr_vec.x + tr_vec.y * tr_vec.y + tr_vec.z
								* tr_vec.z);
				// Requires being within the point's radius (column 4) and facing the reversed wall
				// normal within ±1600. Since (4096 - 1600) / 4096 ≈ cos 52°, that is about 52°
				// either side.
				if (dis < BioData.m_KirikaePointData[BioData.m_RoomKirikaeData[i][1]][4]) {

					my_vec.x = this.m_Rw_Trans[rw_no].m02;
					my_vec.y = this.m_Rw_Trans[rw_no].m12;
					my_vec.z = this.m_Rw_Trans[rw_no].m22;
					tr_vec.x = this.m_KabeNorVec[BioData.m_RoomKirikaeData[i][3]].x
							* -1;
					tr_vec.y = this.m_KabeNorVec[BioData.m_RoomKirikaeData[i][3]].y
							* -1;
					tr_vec.z = this.m_KabeNorVec[BioData.m_RoomKirikaeData[i][3]].z
							* -1;
					try {
						my_vec.unit();
					} catch (Exception e) {
					}
					try {
						tr_vec.unit();
					} catch (Exception e) {
					}

					// 内積から向きの差を求め、-1600から1600の場合、切り替えを行う。
					a_dot = Vector3D.innerProduct(my_vec, tr_vec) >> 12;
					a_dot = 4096 - a_dot;
					// 外積の符号で左右を判定する。
					mov_vec = Vector3D.outerProduct(my_vec, tr_vec);
					if (mov_vec.y < 0) {
						a_dot *= -1;
					} else {
						a_dot *= 1;
					}

					if (a_dot > -1600 && a_dot < 1600) {
						return i;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * アイテム系データセット
	 *
	 * @param item_id アイテムID
	 * @return 所持できた場合 true
	 */
	public boolean ItemSetHave(final byte item_id) {
		boolean g_check = false;
		// Ids 17 and above are key items (42 and above are clear keys) and never fill slots.
		// Normal items go to slot 1, or to any of slots 1 to 3 with item 14 in slot 0. When the
		// slot is full the pickup is refused and a message shows instead. m_Itm_GetItmId must
		// index the item being taken.
		if( item_id >= 17 ){
			m_Mi_GetKeyItem[m_Mi_HaveKeyItemNum] = m_Itm_Id[m_Itm_GetItmId];
			if( m_Mi_GetKeyItem[m_Mi_HaveKeyItemNum] >= 42 ){
				this.m_Mi_HaveClrKeyNum++;
			}
			m_Mi_HaveKeyItemNum++;
			g_check = true;
		} else {
			if( this.m_Sta_Item[0] == 14 ){
				for( int i = 1; i < 4; i++ ){
					if( this.m_Sta_Item[i] == -1 ){
						this.m_Mi_HaveNorItemNum++;
						this.m_Sta_Item[i] = item_id;
						g_check = true;
						break;
					}
				}
			} else {
				if( this.m_Sta_Item[1] == -1 ){
					this.m_Mi_HaveNorItemNum++;
					this.m_Sta_Item[1] = item_id;
					g_check = true;
				}
			}
		}
		if( g_check ){ // 特殊メッセージ送り用の設定
			if( ( item_id >= 42 ) && ( ( m_Mi_ClearNo == 28 )||( m_Mi_ClearNo == 29 )||( m_Mi_ClearNo == 30 ) ) ){
				SetDrawMessage(4, item_id, ( this.m_Mi_ClearAtb - this.m_Mi_HaveClrKeyNum ), true);
			} else if( ( item_id >= 42 ) && ( m_Mi_ClearNo == 16 ) ){
				SetDrawMessage(5, 0, 0, true);
			} else if( ( item_id >= 42 ) && ( m_Mi_ClearNo == 17 ) ){
				this.m_Sta_Status = 6;
				SetDrawMessage(5, 1, 0, true);
				this.m_Rw_ChTask[0] = 0;
			} else if( this.m_Itm_Atb[this.m_Itm_GetItmId] < 0 ){
				SetDrawMessage( 3, item_id, 1, true );
			} else {
				SetDrawMessage( 3, item_id, 0, true );
			}
		} else {
			if( this.m_Itm_Atb[this.m_Itm_GetItmId] < 0 ){
				SetDrawMessage( 3, item_id, 3, true );
			} else {
				SetDrawMessage( 3, item_id, 2, true );
			}
		}
		return g_check;
	}
    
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
            // Carried items count only once the carrier has no HP. kaku_only_flg limits the search
            // to negative attributes. The radius is 340 on the ground plane, and the first match
            // wins.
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
        // Kill score; for example, 3 type-1 kills and 1 type-2 kill give 30 + 30 = 60.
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
                    // Refills ammo the same way as mission start.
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

        // The point must be in this room and within check_dis on the ground plane, and the
        // character must face it within ±2000 (about 59°).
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

        // Gate walls are solid only for the player while m_PlBgMoveFlg is set. Touching a gate is
        // what starts a background switch in Ch_PlMove.
        if ((ch_id == 0) && m_PlBgMoveFlg) {
            check_flg = true;
        } else { check_flg = false; }

        //-- 壁判定
        kabe_flg = KabeCheck(rw_no, ch_id, sPos, ePos, check_flg);
            
        for (i=0;i<4;i++) {
            if (m_Rw_CharId[i] != ch_id) {
                if (m_Rw_IsFlg[i]) {
                    // Characters in states 7, 10, 17 and 18 do not block movement.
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
                        // Contact happens only on the step that crosses into 200 units from
                        // outside. Once inside, characters pass freely. When the player makes
                        // contact, the other character is pushed by the same step, stopped by
                        // walls, and the player stays where it was, because m_Atari_Vec3 is set to
                        // its current position. Either way the move is reported as blocked.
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
        // Finds the nearest wall that the move from sPos to ePos crosses.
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
            // The stop point is pulled 20 units back along the wall normal. For example, a normal
            // of (4096, 0, 0) adds 20 to x, so the next test from there does not start on the
            // plane.
            m_Atari_Vec3.x = BestKabePos.x+((a_d*m_KabeNorVec[BestKabeId].x)>>12);
            m_Atari_Vec3.y = BestKabePos.y+((a_d*m_KabeNorVec[BestKabeId].y)>>12);
            m_Atari_Vec3.z = BestKabePos.z+((a_d*m_KabeNorVec[BestKabeId].z)>>12);
            m_Rw_TouchKabe[rw_no] = BestKabeId;
    
            //-- 折り返し判定 ( 2 度衝突判定 )
            if (m_Atari_Vec3.x == sPos.x && m_Atari_Vec3.y == sPos.y
                && m_Atari_Vec3.z == sPos.z) { return true; }
            // Second pass: if the path to the pulled-back point crosses another wall, the move is
            // cancelled and the point returns to sPos. That wall is remembered in m_Rw_ZuriKabe.
            // The pass starts from the wall after the first one and wraps around. Corners
            // therefore block instead of letting the character slide through.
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

        // Characters other than the player ignore gate walls. Walls with m_IsKabeCheckFlg false
        // are ignored by everyone. This call overwrites m_KabeVec and m_Atari_Vec2.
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
            // The normal is (v1 - v0) × (v2 - v0), scaled to length 4096. The plane constant is D
            // = -(n · v0), so n · p + D is 0 on the wall and its sign tells the side.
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

        // Uses long arithmetic. A product of the two signs at or below 0 means the endpoints lie
        // on opposite sides, or one lies on the plane.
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
            // The direction is made 4096 long. Because the normal is also 4096 long and Denom is
            // shifted back by 12, a_d comes out as a distance in world units along the move. A
            // move parallel to the wall returns the start point.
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

	/*
	 +--------------------------------------------------
	 | 機能      ：エリア内に座標が有るかどうかチェック
	 | 引き数    ：int nor_no  ：法線番号
	 |         ：Vector3D kPos   ：チェックする座標
	 |         ：Vector3D[] aPos ：エリア座標
	 | 戻り値    ：true : エリア内
	 |         ：false: エリア外
	 +--------------------------------------------------*/
	public boolean CrossArea(int nor_no, Vector3D kPos, Vector3D[] aPos) {

	  if (kPos == null) { return true; }

		// Drops the axis where the normal is largest (1 = x, 2 = y, 3 = z) and tests the point
		// against the four edges in the other two axes.
		int i_No;

		// axis決定
		if (Math.abs(m_KabeNorVec[nor_no].x) < Math.abs(m_KabeNorVec[nor_no].y)) {
			if (Math.abs(m_KabeNorVec[nor_no].y) < Math.abs(m_KabeNorVec[nor_no].z)) {
				i_No = 3;
			} else {
				i_No = 2;
			}
		} else {
			if (Math.abs(m_KabeNorVec[nor_no].x) < Math.abs(m_KabeNorVec[nor_no].z)) {
				i_No = 3;
			} else {
				i_No = 1;
			}
		}

		int d1, d2, d3, d4;

		// 法線の主軸を除いた平面で各辺との外積を計算
		switch(i_No) {
			case 1:
				d1 = (kPos.y - aPos[0].y) * (kPos.z - aPos[1].z) -
				     (kPos.z - aPos[0].z) * (kPos.y - aPos[1].y);
				d2 = (kPos.y - aPos[1].y) * (kPos.z - aPos[2].z) -
				     (kPos.z - aPos[1].z) * (kPos.y - aPos[2].y);
				d3 = (kPos.y - aPos[2].y) * (kPos.z - aPos[3].z) -
				     (kPos.z - aPos[2].z) * (kPos.y - aPos[3].y);
				d4 = (kPos.y - aPos[3].y) * (kPos.z - aPos[0].z) -
				     (kPos.z - aPos[3].z) * (kPos.y - aPos[0].y);
				break;
			case 2:
				d1 = (kPos.x - aPos[0].x) * (kPos.z - aPos[1].z) -
				     (kPos.z - aPos[0].z) * (kPos.x - aPos[1].x);
				d2 = (kPos.x - aPos[1].x) * (kPos.z - aPos[2].z) -
				     (kPos.z - aPos[1].z) * (kPos.x - aPos[2].x);
				d3 = (kPos.x - aPos[2].x) * (kPos.z - aPos[3].z) -
				     (kPos.z - aPos[2].z) * (kPos.x - aPos[3].x);
				d4 = (kPos.x - aPos[3].x) * (kPos.z - aPos[0].z) -
				     (kPos.z - aPos[3].z) * (kPos.x - aPos[0].x);
				break;
			case 3:
				d1 = (kPos.x - aPos[0].x) * (kPos.y - aPos[1].y) -
				     (kPos.y - aPos[0].y) * (kPos.x - aPos[1].x);
				d2 = (kPos.x - aPos[1].x) * (kPos.y - aPos[2].y) -
				     (kPos.y - aPos[1].y) * (kPos.x - aPos[2].x);
				d3 = (kPos.x - aPos[2].x) * (kPos.y - aPos[3].y) -
				     (kPos.y - aPos[2].y) * (kPos.x - aPos[3].x);
				d4 = (kPos.x - aPos[3].x) * (kPos.y - aPos[0].y) -
				     (kPos.y - aPos[3].y) * (kPos.x - aPos[0].x);
				break;
			default:
				return true;
		}

		// 全ての外積の符号が揃っていればエリア内
		if ((d1 >= 0 && d2 >= 0 && d3 >= 0 && d4 >= 0) ||
		    (d1 <= 0 && d2 <= 0 && d3 <= 0 && d4 <= 0)) {
			// The point is inside when all four edge cross products share a sign, so the corners
			// may be listed in either winding. The quad must be convex.
			return true;
		}
		return false;

	}

	/*
	 +--------------------------------------------------
	 | 機能      ：キャラクタ移動
	 | 引き数    ：int rw_no      ：レンダーデータ番号
	 |         ：int my_rw_no   ：レンダーデータ番号(壁当たり用)
	 |         ：int my_ch_id   ：自分の番号
	 |         ：int move_p     ：移動速度
	 |         ：boolean kabe_flg  ：壁当たり判定
	 | 戻り値    ：なし
	 +--------------------------------------------------*/
	public void CharDmgMove(int rw_no, int my_rw_no, int my_ch_id, int move_p, boolean kabe_flg) {

		int move_x = 0, move_z = 0;

		//////////////////////////////////////
		// ベクトル計算
		m_3D_CalVec.x = m_Rw_Trans[rw_no].m02;
		m_3D_CalVec.y = m_Rw_Trans[rw_no].m12;
		m_3D_CalVec.z = m_Rw_Trans[rw_no].m22;
		try {
			m_3D_CalVec.unit();
		} catch(Exception ex) {
		}
		// Moves against rw_no's facing by move_p, without a wall check when kabe_flg is false.
		// Grabs pass a negative value, which moves the player in front of the attacker. Any height
		// above the floor also drops 40 per call.
		move_x = ((m_3D_CalVec.x * move_p) >> 12) * -1;
		move_z = ((m_3D_CalVec.z * move_p) >> 12) * -1;

		//地面に向けて下ろす
		if(m_Ch_Pos[my_ch_id].y > 0){
			m_Ch_Pos[my_ch_id].y = (m_Ch_Pos[my_ch_id].y - 40) > 0 ? m_Ch_Pos[my_ch_id].y - 40 : 0;
		}

		//------------------------------------------------------------
		// 座標情報の移動後の位置を取得
		//------------------------------------------------------------
		m_3D_CalVec.x = m_Ch_Pos[my_ch_id].x + move_x;
		m_3D_CalVec.y = 0;
		m_3D_CalVec.z = m_Ch_Pos[my_ch_id].z + move_z;

		if (kabe_flg) {
			if(!MoveCheck(my_rw_no, my_ch_id, m_Ch_Pos[my_ch_id], m_3D_CalVec)) { 	//壁当たり
				m_Ch_Pos[my_ch_id].x +=	move_x;
				m_Ch_Pos[my_ch_id].z +=	move_z;
			} else {
				m_Ch_Pos[my_ch_id].x = m_Atari_Vec3.x;
				m_Ch_Pos[my_ch_id].z = m_Atari_Vec3.z;
			}
		} else {
			m_Ch_Pos[my_ch_id].x +=	move_x;
			m_Ch_Pos[my_ch_id].z +=	move_z;
		}

	}

	/*
	 +--------------------------------------------------
	 | 機能      ：当たり判定（円と直線の接触点）
	 | 引き数    ：Vector3D Rei	...レイ方向
	 |         ：Vector3D ReiPos	...レイ座標
	 |         ：Vector3D CirPos	...円座標
	 |         ：int CirR		...円半径
	 | 戻り値    ：当たる場合 接触点
	 |            当たらない場合 -1
	 +--------------------------------------------------*/
	public int CrossCircle(Vector3D Rei, Vector3D ReiPos, Vector3D CirPos, int CirR) {

		Vector3D v = new Vector3D();
		Vector3D q = new Vector3D();
		int a, b, c, t, d;

		// レイ単位ベクトルを求める
		v.x = Rei.x;
		v.y = Rei.y;
		v.z = Rei.z;
		try {
			v.unit();
		} catch(Exception ex) {
		}

		// 円からレイ座標までのベクトルを求める
		q.x = ReiPos.x - CirPos.x;
		q.y = ReiPos.y - CirPos.y;
		q.z = ReiPos.z - CirPos.z;

		// 2次方程式の係数を求める(XZ平面)
		a = ((v.x * v.x) >> 12) + ((v.z * v.z) >> 12);
		b = 2 * (((q.x * v.x) >> 12) + ((q.z * v.z) >> 12));
		c = ((q.x * q.x) >> 12) + ((q.z * q.z) >> 12) - ((CirR * CirR) >> 12);

		// 判別式が正(d>0)の場合が接触可
		// 判別式が負(d<0)の場合が接触不可
		d = b * b - 4 * a * c;
		// A zero a or a touching ray returns 1, which counts as a hit.
		if ( (a == 0) || (d == 0) ) {
			return 1;
		}
		if(d < 0){
			return -1;
		}

		// 解の公式（実数解の場合のみ）
		// 戻り値は小さい方の値
		t = ((-b - Util3D.sqrt(d)) << 12) / (2 * a);
		// Returns the smaller root, which is the distance along the ray to the near side of the
		// circle. It is negative when the circle is behind the start or the start is inside it;
		// callers treat negative results as a miss.
		return t;

	}

	/*
	 +--------------------------------------------------
	 | 機能      ：打撃対象サーチ
	 | 引き数    ：int my_rw_noレンダーデータ番号
	 |         ：int att_id  攻撃番号
	 |         ：int s_type  サーチタイプ（1=自分の向き、2,3=角度優先）
	 | 戻り値    ：対象キャラクタ番号（無い場合 -1）
	 +--------------------------------------------------*/
	public int Ch_PlAttack_Search(int my_rw_no, int att_id, int s_type) {

		int i, my_ch_id, tr_ch_id;
		int j;
		Vector3D my_muki = new Vector3D();
		Vector3D buki_pos = new Vector3D();
		Vector3D trg_pos = new Vector3D();

		my_ch_id = m_Rw_CharId[my_rw_no];

		// The ray starts at the weapon height (m_PlWepHeight) above the player.
		buki_pos.x = m_Ch_Pos[my_ch_id].x;
		buki_pos.y = m_Ch_Pos[my_ch_id].y + BioData.m_PlWepHeight[m_PlDataNo];
		buki_pos.z = m_Ch_Pos[my_ch_id].z;

		// 打撃優先データ作成(数値の小さい方に優先順)
		for (i = 0; i < 4; i ++) {

			// 自分or対象外の状態のデータは無視
			m_Rw_KyoriToPlayer[i] = -1;
			// Excluded characters are marked -1.
			if (!m_Rw_IsFlg[i] ||
			    (m_Rw_State[i] == 6) ||
			    (m_Rw_State[i] == 10) ||
			    (my_ch_id == m_Rw_CharId[i])) {
				continue;
			}

			// 対象外の種類のキャラクタは無視
			tr_ch_id = m_Rw_CharId[i];
			if ((m_Ch_Type[tr_ch_id] == 4) ||
			    (m_Ch_Type[tr_ch_id] == 5)) {
				continue;
			}

			trg_pos.x = m_Ch_Pos[tr_ch_id].x;
			trg_pos.y = m_Ch_Pos[tr_ch_id].y + BioData.m_PlWepHeight[m_PlDataNo];
			trg_pos.z = m_Ch_Pos[tr_ch_id].z;

			// 壁チェック
			for (j = 0; j < m_KabeNum; j ++) {
				// Walls between the weapon and the target block it.
				if(AtariCheck(j, buki_pos, trg_pos, false)) { 	//壁当たり
					break;
				}
			}
			if (j < m_KabeNum) {
				continue;
			}

			//////////////////////////////////////////////////
			// レイとターゲットの接触点を求める
			if (s_type == 1) {
				my_muki.x = m_Rw_Trans[my_rw_no].m02;
				my_muki.y = m_Rw_Trans[my_rw_no].m12;
				my_muki.z = m_Rw_Trans[my_rw_no].m22;
			} else {
				my_muki.x = trg_pos.x - buki_pos.x;
				my_muki.y = trg_pos.y - buki_pos.y;
				my_muki.z = trg_pos.z - buki_pos.z;
			}
			// Targets are circles of radius 150.
			m_Rw_KyoriToPlayer[i] = CrossCircle(my_muki, buki_pos, trg_pos, 150);

			// 特定の状態であれば優先度を下げる(距離＋60000)
			if ( (m_Rw_KyoriToPlayer[i] >= 0) &&
				((m_Rw_State[i] == 7) ||
				 (m_Rw_State[i] == 17) ||
				 (m_Rw_State[i] == 18))) {
				 // Downed targets rank after standing ones (+60000).
				 m_Rw_KyoriToPlayer[i] += 60000;
			}
			//////////////////////////////////////////////////

 			if ((s_type == 2) || (s_type == 3)) {
				// For s_type 2 and 3, other targets are ranked by turn angle in one direction,
				// wrapping to the other side, and the current target is excluded. For example,
				// with s_type 2 a target at -100 ranks 8092.
				if( (m_Rw_KyoriToPlayer[i] >= 0) && (tr_ch_id != m_Ch_Trg[my_ch_id]) ) {
					int a_dot = Ch_GetTrgRot(my_rw_no, m_Ch_Pos[my_ch_id], m_Ch_Pos[tr_ch_id]);
					if (s_type == 3) {
						m_Rw_KyoriToPlayer[i] = (a_dot <= 0) ? (a_dot * -1) : (4096 - a_dot + 4096);
					} else if (s_type == 2) {
						m_Rw_KyoriToPlayer[i] = (a_dot >= 0) ? a_dot : (a_dot + 4096 + 4096);
					}
				} else {
					m_Rw_KyoriToPlayer[i] = -1;
				}
			}

		}
		/////////////////////////////////////////////////
		// 一番短いキャラクタ(プレイヤ視点)を検索
		m_PlTrgRwNo = -1;
		// Also sets m_PlTrgRwNo to the chosen slot, or -1.
		tr_ch_id = -1;

		j = 999999;	// 最大を格納

		// 最短キャラクタ検索
		for (i = 0; i < 4; i ++) {
			if(!m_Rw_IsFlg[i] || (my_ch_id == m_Rw_CharId[i])) {	// 自分or存在しない
				continue;
			}

			if((m_Rw_KyoriToPlayer[i] < j) && (m_Rw_KyoriToPlayer[i] >= 0)) {
				m_PlTrgRwNo = i;                        // 最短データ
				j = m_Rw_KyoriToPlayer[i];              // 最短距離更新
				tr_ch_id = m_Rw_CharId[i];		// 最短番号
			}
		}

		return tr_ch_id;

	}

	/*
	 +--------------------------------------------------
	 | 機能      ：プレイヤの攻撃対象かどうかチェックする
	 | 引き数    ：int my_rw_no  : レンダーデータ番号
	 |         ：int my_ch_id             : 自分の番号
	 |         ：int tr_ch_id             : 相手の番号
	 | 戻り値    ：結果
	 +--------------------------------------------------*/
	public boolean Ch_CheckPlAttack(int my_rw_no, int my_ch_id, int tr_ch_id) {

		// Only ids above 0 can be attacked.
		if (tr_ch_id > 0) {

			///////////////////////////////////////////////////////////////////////////
			// 有無チェック
			int trd_no = 0;
			int tr_rw_no = 0;
			for(trd_no = 0; trd_no < 4; trd_no++) {
				// 有るかどうかチェック
				if ( m_Rw_IsFlg[trd_no] && (m_Rw_CharId[trd_no] == tr_ch_id)) {
 					tr_rw_no = trd_no;
					break;
				}
			}
			if (trd_no >= 4) {
				return false;
			}

			///////////////////////////////////////////////////////////////////////////
			// 種類チェック
			if ((m_Ch_Type[tr_ch_id] == 4) ||
			    (m_Ch_Type[tr_ch_id] == 5)) {
				return false;
			}

			///////////////////////////////////////////////////////////////////////////
			// 高さチェック
			if (Math.abs(m_Rw_YHosei[tr_rw_no] - m_Rw_YHosei[my_rw_no]) > 250) {
 				return false;
			}

			///////////////////////////////////////////////////////////////////////////
			// 自分及び相手の状態でサーチ
			if (((m_Rw_State[tr_rw_no] != 7) &&
				 (m_Rw_State[tr_rw_no] != 18) &&
 				 (m_Rw_State[tr_rw_no] != 17)) ||
				(m_Rw_AtkState[my_rw_no] == 2)) {
				if (m_Rw_State[tr_rw_no] == 6) {
					return false;
				}
				if (m_Rw_State[tr_rw_no] == 11) {
					if (m_Rw_AtkState[my_rw_no] != 0) {
						return false;
					}
				}
				if ((m_Ch_Type[tr_ch_id] == 2) &&
				    (m_Rw_AtkState[tr_rw_no] == 4) &&
				    (m_Rw_AtkState[my_rw_no] != 0)) {
					return false;
				}
				return true;
			}
			return false;

		} else {
			return false;
		}
	}

	public boolean Ch_PlAttack(int rw_no, int my_ch_id, int Trg, int Cont) {

		boolean a_check = false;
		int rot = 0;
		switch (m_Rw_ChTask[rw_no]) {

		// ■０・相手を検索して攻撃へ
		case 0:
			// Auto-targeting happens only when no target is held.
			if (m_Ch_Trg[my_ch_id] <= 0) // 発見していないのみ
			{
				m_Ch_Trg[my_ch_id] = Ch_PlAttack_Search(rw_no, 0, 0);
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 3, 3);
				m_Rw_AtkState[rw_no] = 3;
				m_Rw_ActFrame[rw_no] = 0;
			}
			m_PlFirstTrg = m_Ch_Trg[my_ch_id];
			m_PlAtkTameTime = 0;
			// Stores the current facing in the translation fields as the start of the turn towards
			// the target. Drawing does not use them.
			m_Rw_Trans[rw_no].m03 = m_Rw_Trans[rw_no].m02;
			m_Rw_Trans[rw_no].m13 = m_Rw_Trans[rw_no].m12;
			m_Rw_Trans[rw_no].m23 = m_Rw_Trans[rw_no].m22;

			m_Rw_Count[rw_no] = 0;
			m_Sit_DrawFlg = false;
			m_Sit_ActStopFlg = false;
			m_Sit_ActFrame = 0;
			// Light palette 0 disables the automatic turn to the target.
			if (m_PltColNo == 0) {
				m_AutoSearchFlg = false;
			} else {
				m_AutoSearchFlg = true;
			}
			if ((m_Ch_Trg[my_ch_id] > 0) && (m_AutoSearchFlg)) {
				m_Rw_ChTask[rw_no] = 1;
				break;
			}
			m_Rw_ChTask[rw_no] = 2;
			return true;

			// ターゲットの方へ回転する
		case 1:
			break;

			// ■１・ニュートラル
		case 2:
			if ((m_Rw_AtkState[rw_no] == 3) && (m_Rw_ActEndFlg[rw_no])) {
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 3, 1);
				m_Sit_ActNo = 0;
				m_Rw_AtkState[rw_no] = 1;
				m_Rw_ChTask[rw_no] = 3;
				return true;
			}
			if (m_Rw_AtkState[rw_no] != 3) {
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 3, 1);
				m_Rw_AtkState[rw_no] = 1;
				m_Sit_ActNo = 0;
				m_Rw_ChTask[rw_no] = 3;
			}
			return true;

			// ■２・ボタン取得と攻撃選択
		case 3:
			// 0x1000 and 0x8000 step the stance between 0 and 2. 0x2000 and 0x4000 look for the
			// next target on that side, or turn 60.
			if ((Trg & 0x1000) != 0) // 構えの切り替え
			{
				if (m_Rw_AtkState[rw_no] > 0) {
					m_Rw_AtkState[rw_no]--;
					a_check = true;
				}
			} else if ((Trg & 0x8000) != 0) // 構えの切り替え
			{
				if (m_Rw_AtkState[rw_no] < 2) {
					m_Rw_AtkState[rw_no]++;
					a_check = true;
				}
			} else if ((Cont & 0x2000) != 0) // 次の相手を探すか、向きを変える
			{
				m_Rw_AtkState[rw_no] = 1;
				m_Ch_Trg[my_ch_id] = Ch_PlAttack_Search(rw_no, 0, 2);
				if ((m_Ch_Trg[my_ch_id] > 0)
						&& (m_PlFirstTrg != m_Ch_Trg[my_ch_id])
						&& (m_AutoSearchFlg)) {
					m_Rw_ChTask[rw_no] = 0;
				} else {
					rot = 60;
					m_Ch_Rot[my_ch_id] += rot;
					m_3D_CalTrans2.rotationY(rot);
					m_Rw_Trans[rw_no].multiply(m_3D_CalTrans2);
				}
				a_check = true;
			} else if ((Cont & 0x4000) != 0) // 次の相手を探すか、向きを変える
			{
				m_Rw_AtkState[rw_no] = 1;
				m_Ch_Trg[my_ch_id] = Ch_PlAttack_Search(rw_no, 0, 3);
				if ((m_Ch_Trg[my_ch_id] > 0)
						&& (m_PlFirstTrg != m_Ch_Trg[my_ch_id])
						&& (m_AutoSearchFlg)) {
					m_Rw_ChTask[rw_no] = 0;
				} else {
					rot = -60;
					m_Ch_Rot[my_ch_id] += rot;
					m_3D_CalTrans2.rotationY(rot);
					m_Rw_Trans[rw_no].multiply(m_3D_CalTrans2);
				}
				a_check = true;
			} else if (((Trg & 0x10000) != 0)
					&& (m_Rw_State[rw_no] != 4)) // 攻撃ボタン
			{
				// Weapons without an ammo type (column 1 = 0) can always attack.
				if ((m_Sta_TamaNum > 0)
						|| (BioData.m_PlWepList[m_PlDataNo][1] == 0)) {
					// Charge level from the sight animation frame when fired. With item 11, frames
					// 4 to 15 give 3 and others 2. Otherwise frames 7 to 10 give 3, frames 3 to 6
					// and 11 to 14 give 2, and others 1.
					if (m_Sta_Item[0] == 11) {
						if ((m_Sit_ActFrame >= 4) && (m_Sit_ActFrame < 16)) {
							m_PlAtkTameTime = 3;
						} else {
							m_PlAtkTameTime = 2;
						}
					} else {
						if ((m_Sit_ActFrame < 15) && (m_Sit_ActFrame >= 3)) {
							if (((m_Sit_ActFrame >= 3) && (m_Sit_ActFrame < 7))
									|| ((m_Sit_ActFrame >= 11) && (m_Sit_ActFrame < 15))) {
								m_PlAtkTameTime = 2;
							} else {
								m_PlAtkTameTime = 3;
							}
						} else {
							m_PlAtkTameTime = 1;
						}
					}
					m_Mi_TimeUpPoint = 0;
					m_Mi_TimeUpDrawCount = 2;
					m_Sit_ActStopFlg = true;
					m_Pl_AttackWepTask = 0;
					m_Rw_ChTask[rw_no] = 4;
					m_Rw_Count[rw_no] = 9999;
					return true;
				}
			} else if (((Trg & 0x40000) != 0)
					|| ((Trg & 4) != 0)
					|| ((Trg & 0x400) != 0)
					|| ((Trg & 0x800) != 0)) // 防御ボタン
			{
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 3, 4);
				m_Rw_ActFrame[rw_no] = 1;
				m_Rw_ChTask[rw_no] = 99;
				return true;
			}
			if (a_check) // ポーズを変更した場合
			{
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 3,
						m_Rw_AtkState[rw_no]);
				m_Sit_ActFrame = 0;
				if (m_Rw_AtkState[rw_no] == 1)
					m_Sit_ActNo = 0;
				else if (m_Sta_Item[0] == 11) {
					m_Sit_ActNo = (m_Rw_AtkState[rw_no] == 0) ? 3 : 4;
				} else {
					m_Sit_ActNo = (m_Rw_AtkState[rw_no] == 0) ? 1 : 2;
				}
			}
			if (m_Rw_ChTask[rw_no] == 3) {
				// 攻撃状態の場合はサイトを表示する
				m_Ch_Trg[my_ch_id] = Ch_PlAttack_Search(rw_no, 0, 1);
				m_Rw_CanAtkFlg[rw_no] = Ch_CheckPlAttack(rw_no, my_ch_id,
						m_Ch_Trg[my_ch_id]);
				if ((m_PlTrgRwNo > 0) && (m_Ch_Trg[my_ch_id] > 0)
						&& (m_Rw_CanAtkFlg[rw_no])) {
					m_Sit_PosX = m_Ch_Pos[m_Ch_Trg[my_ch_id]].x;
					m_Sit_PosY = m_Ch_Pos[m_Ch_Trg[my_ch_id]].y
							+ BioData.m_CharSintyoList[m_Ch_Type[m_Ch_Trg[my_ch_id]]][m_Rw_AtkState[rw_no]]
							+ m_Rw_YHosei[m_PlTrgRwNo];
					m_Sit_PosZ = m_Ch_Pos[m_Ch_Trg[my_ch_id]].z;
					m_Sit_DrawFlg = true;
					return true;
				} else {
					m_Sit_DrawFlg = false;
				}
			}
			return true;

		// ■３・攻撃
		case 4:
			// Weapon column 1 chooses the routine: 0 knife, 1 to 4 WepHan, 5 and 6 WepAsa.
			switch (BioData.m_PlWepList[m_PlDataNo][1]) {
			case 0: // ナイフ
				a_check = Ch_PlAttack_WepKni(rw_no, my_ch_id, Trg, Cont);
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				a_check = Ch_PlAttack_WepHan(rw_no, my_ch_id, Trg, Cont);
				break;
			case 5:
			case 6:
				a_check = Ch_PlAttack_WepAsa(rw_no, my_ch_id, Trg, Cont);
				break;
			}
			if (!a_check) // 処理なし
			{
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 3,
						m_Rw_AtkState[rw_no]);
				m_Sit_ActFrame = 0;
				m_Sit_ActStopFlg = false;
				m_Rw_ChTask[rw_no] = 3;
			}

			if ((m_PlTrgRwNo > 0) && (m_Ch_Trg[my_ch_id] > 0)
					&& (m_Rw_CanAtkFlg[rw_no])) {
				m_Sit_PosX = m_Ch_Pos[m_Ch_Trg[my_ch_id]].x;
				m_Sit_PosY = m_Ch_Pos[m_Ch_Trg[my_ch_id]].y
						+ BioData.m_CharSintyoList[m_Ch_Type[m_Ch_Trg[my_ch_id]]][m_Rw_AtkState[rw_no]]
						+ m_Rw_YHosei[m_PlTrgRwNo];
				m_Sit_PosZ = m_Ch_Pos[m_Ch_Trg[my_ch_id]].z;
				m_Sit_DrawFlg = true;
			} else {
				m_Sit_DrawFlg = false;
			}
			return true;

		// ■９９・防御ＡＣＴＩＯＮ終了
		case 99:
			if (m_Rw_ActEndFlg[rw_no]) {
				m_Ch_Trg[my_ch_id] = -1;
				m_Sit_DrawFlg = false;
				Ch_InitMoveParam(rw_no, my_ch_id);
			}
			return true;

		default:
			return true;
		}

		try {
			// ターゲットがいるので、そいつのほうを向く
			Vector3D MyPos = new Vector3D();
			// Reached only from step 1. Over four calls the facing blends from the stored start to
			// the target; at count 2 it is halfway. A zero blend falls back to the full target
			// direction.
			Vector3D a_vx = new Vector3D(0, 0, 0);
			Vector3D a_vy = new Vector3D(0, 0, 0);
			Vector3D a_vz = new Vector3D(0, 0, 0);
			Vector3D a_vup = new Vector3D(0, 0x1000, 0);

			MyPos.x = m_Ch_Pos[m_Ch_Trg[my_ch_id]].x - m_Ch_Pos[my_ch_id].x;
			MyPos.y = m_Ch_Pos[m_Ch_Trg[my_ch_id]].y - m_Ch_Pos[my_ch_id].y;
			MyPos.z = m_Ch_Pos[m_Ch_Trg[my_ch_id]].z - m_Ch_Pos[my_ch_id].z;
			MyPos.unit();
			a_vz.x = m_Rw_Trans[rw_no].m03 + (MyPos.x - m_Rw_Trans[rw_no].m03)
					* m_Rw_Count[rw_no] / 4;
			a_vz.z = m_Rw_Trans[rw_no].m23 + (MyPos.z - m_Rw_Trans[rw_no].m23)
					* m_Rw_Count[rw_no] / 4;
			if ((a_vz.x == 0) && (a_vz.z == 0)) {
				a_vz.x = m_Rw_Trans[rw_no].m03
						+ (MyPos.x - m_Rw_Trans[rw_no].m03);
				a_vz.z = m_Rw_Trans[rw_no].m23
						+ (MyPos.z - m_Rw_Trans[rw_no].m23);
			}
			a_vz.unit(); // 0段目ユニットベクターを求める
			a_vx = Vector3D.outerProduct(a_vup, a_vz); // 1段目外積関数を使用
			a_vx.unit(); // １段目ユニットベクターを求める
			a_vy = Vector3D.outerProduct(a_vz, a_vx); // 2段目外積関数を使用
			a_vy.unit(); // ２段目ユニットベクターを求める

			// 現在の向きから相手の方向へ補間した向きを設定する
			m_Rw_Trans[rw_no].m00 = a_vx.x;
			m_Rw_Trans[rw_no].m10 = a_vx.y;
			m_Rw_Trans[rw_no].m20 = a_vx.z;
			m_Rw_Trans[rw_no].m01 = a_vy.x;
			m_Rw_Trans[rw_no].m11 = a_vy.y;
			m_Rw_Trans[rw_no].m21 = a_vy.z;
			m_Rw_Trans[rw_no].m02 = a_vz.x;
			m_Rw_Trans[rw_no].m12 = a_vz.y;
			m_Rw_Trans[rw_no].m22 = a_vz.z;

			m_Rw_Count[rw_no]++;
			if ((m_Rw_AtkState[rw_no] == 3) && (m_Rw_ActEndFlg[rw_no])) {
				m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 3, 1);
				m_Rw_AtkState[rw_no] = 1;
				m_Sit_ActNo = 0;
			}
			if (m_Rw_Count[rw_no] > 4) // 回転完了（４は回転スピード）
				m_Rw_ChTask[rw_no] = 2;
			return true;
		} catch (Exception e) {
			m_Rw_ChTask[rw_no] = 2;
		}
		return true;
	}

	public void resetPlayer() {
		m_Rw_ActNo[0] = GetActionNo(0, 3, 4);
		m_Rw_ActFrame[0] = 1;
		m_Rw_ActTask[0] = 1;
		m_Rw_ChTask[0] = 0;
		m_Rw_Count[0] = 0;
		m_Ch_TrgBrakeCnt[0] = 0;
		m_Sit_DrawFlg = false;
	}

	// 敵の種類・攻撃番号・フレームごとに、向きと距離が攻撃の当たる範囲内か判定する
	public boolean Ch_EnAttack_Search(int ch_type, int atk_no, int atk_frame,
			int my_dot, int a_dis) {
		// Types 0 and 6 to 8 are the player weapon rows (m_PlWepList column 0), and 1 to 3 are
		// enemy types. Each window combines an animation frame range, an angle band (negative
		// values are one side) and a distance band.
		switch (ch_type) {
		case 0:
			switch (atk_no) {
			case 0:
				if ((atk_frame == 1) && (my_dot > -2500) && (my_dot < -1000)
						&& (a_dis >= 0) && (a_dis < 300))
					return true;
				else if ((atk_frame == 2) && (my_dot > -1000) && (my_dot < 40)
						&& (a_dis >= 0) && (a_dis < 440))
					return true;
				else if ((atk_frame == 3) && (my_dot > 30) && (my_dot < 2000)
						&& (a_dis >= 0) && (a_dis < 300))
					return true;
				break;
			case 1:
				if ((atk_frame == 1) && (my_dot > -2500) && (my_dot < -1000)
						&& (a_dis >= 0) && (a_dis < 500))
					return true;
				else if ((atk_frame == 2) && (my_dot > -1000) && (my_dot < 30)
						&& (a_dis >= 0) && (a_dis < 550))
					return true;
				else if ((atk_frame == 3) && (my_dot > -300) && (my_dot < 300)
						&& (a_dis >= 0) && (a_dis < 400))
					return true;
				break;
			case 2:
				if ((atk_frame == 1) && (my_dot > -1000) && (my_dot < 30)
						&& (a_dis >= 0) && (a_dis < 400))
					return true;
				else if ((atk_frame == 2) && (my_dot > -1000) && (my_dot < 150)
						&& (a_dis >= 0) && (a_dis < 800))
					return true;
				else if ((atk_frame == 3) && (my_dot > -150) && (my_dot < 150)
						&& (a_dis >= 0) && (a_dis < 400))
					return true;
				break;
			}
			break;
		case 1:
			switch (atk_no) {
			case 0:
				if ((atk_frame >= 5) && (my_dot > -300) && (my_dot < 300)
						&& (a_dis >= 0) && (a_dis < 400))
					return true;
				break;
			case 1:
				if ((atk_frame >= 1) && (my_dot > -300) && (my_dot < 300)
						&& (a_dis >= 0) && (a_dis < 400))
					return true;
				break;
			}
			break;
		case 2:
			switch (atk_no) {
			case 2:
				if ((atk_frame >= 3) && (atk_frame < 5) && (my_dot > -30)
						&& (my_dot < 3000) && (a_dis >= 0) && (a_dis < 800))
					return true;
				else if ((atk_frame >= 5) && (atk_frame < 8)
						&& (my_dot > -3000) && (my_dot < -30) && (a_dis >= 0)
						&& (a_dis < 800))
					return true;
				break;
			case 3:
				if ((atk_frame >= 2) && (atk_frame < 4) && (my_dot > -150)
						&& (my_dot < 150) && (a_dis >= 500) && (a_dis < 800))
					return true;
				break;
			case 4:
				if ((atk_frame >= 0) && (my_dot > -150) && (my_dot < 150)
						&& (a_dis >= 700) && (a_dis < 1200))
					return true;
				break;
			case 5:
				if ((atk_frame >= 0) && (atk_frame < 4) && (my_dot > -150)
						&& (my_dot < 150) && (a_dis >= 100) && (a_dis < 900))
					return true;
				break;
			}
			break;
		case 3:
			switch (atk_no) {
			case 7:
				if ((atk_frame >= 8) && (atk_frame < 10) && (my_dot > -50)
						&& (my_dot < 1000) && (a_dis >= 0) && (a_dis < 700))
					return true;
				else if ((atk_frame >= 10) && (atk_frame < 14)
						&& (my_dot > -800) && (my_dot < -50) && (a_dis >= 0)
						&& (a_dis < 500))
					return true;
				break;
			case 8:
				if ((atk_frame >= 14) && (atk_frame < 18) && (my_dot > -30)
						&& (my_dot < 1000) && (a_dis >= 0) && (a_dis < 800))
					return true;
				else if ((atk_frame >= 18) && (atk_frame < 24)
						&& (my_dot > -800) && (my_dot < -50) && (a_dis >= 0)
						&& (a_dis < 600))
					return true;
				break;
			case 9:
				if ((atk_frame >= 6) && (atk_frame < 7) && (my_dot > 1500)
						&& (my_dot < 3000) && (a_dis >= 0) && (a_dis < 900))
					return true;
				else if ((atk_frame >= 7) && (atk_frame < 9)
						&& (my_dot > -1500) && (my_dot < 1500) && (a_dis >= 0)
						&& (a_dis < 900))
					return true;
				else if ((atk_frame >= 9) && (atk_frame < 11)
						&& (my_dot > -3800) && (my_dot < -1500) && (a_dis >= 0)
						&& (a_dis < 600))
					return true;
				break;
			case 10:
				if ((atk_frame == 5) && (my_dot > -2000) && (my_dot < -1000)
						&& (a_dis >= 0) && (a_dis < 500))
					return true;
				else if ((atk_frame == 6) && (my_dot > -1000) && (my_dot < 1000)
						&& (a_dis >= 0) && (a_dis < 700))
					return true;
				else if ((atk_frame == 7) && (my_dot > 1000) && (my_dot < 2000)
						&& (a_dis >= 0) && (a_dis < 600))
					return true;
				break;
			}
			break;
		case 6:
		case 7:
		case 8:
			switch (atk_no) {
			case 0:
				if ((atk_frame == 2) && (my_dot > -1000) && (my_dot < 40)
						&& (a_dis >= 0) && (a_dis < 700))
					return true;
				else if ((atk_frame == 3) && (my_dot > 30) && (my_dot < 2000)
						&& (a_dis >= 0) && (a_dis < 550))
					return true;
				break;
			case 1:
				if ((atk_frame == 2) && (my_dot > -500) && (my_dot < 100)
						&& (a_dis >= 0) && (a_dis < 750))
					return true;
				else if ((atk_frame == 3) && (my_dot >= 100) && (my_dot < 300)
						&& (a_dis >= 0) && (a_dis < 800))
					return true;
				break;
			case 2:
				if ((atk_frame == 2) && (my_dot > -1000) && (my_dot < 150)
						&& (a_dis >= 0) && (a_dis < 940))
					return true;
				else if ((atk_frame == 3) && (my_dot > -150) && (my_dot < 150)
						&& (a_dis >= 0) && (a_dis < 540))
					return true;
				break;
			}
			break;
		}
		return false;
	}
	
	public int GetActionNo(int rw_no, int state, int data) {

		// Maps a state and a variant to an action index in the character's own action table. It
		// also sets whether the action loops and records the state. The frame restarts only when
		// the action differs or the old one had ended, so asking again for the running action
		// keeps it playing. It always clears the end and speed-up flags.
		int act_no = 0;
		int ch_id = m_Rw_CharId[rw_no];
		int ch_type = m_Ch_Type[ch_id];
		
		// whether the chosen animation loops
		switch (state) {
		case 0:
		case 1:
		case 2:
		case 12:
			m_Rw_ActRepFlg[rw_no] = true;
			break;
		case 3:
		case 4:
		case 5:
		case 8:
		case 9:
		case 10:
		case 11:
			m_Rw_ActRepFlg[rw_no] = false;
			break;
		case 6:
			m_Rw_ActRepFlg[rw_no] = false;
			break;
		case 7:
			m_Rw_ActRepFlg[rw_no] = true;
			break;
		}

		switch (ch_type) {
		case 0:
		case 6:
		case 7:
		case 8:
			switch (state){
			case 0:
				// The player's idle, walk and run use the hurt set at 60 HP or less, or in status
				// 4 or 5.
				if (m_Sta_Status == 4 || m_Sta_Status == 5 || (m_Ch_Hp[ch_id] <= 60))
					act_no = 13;
				else 
					act_no = 14;
            	break;
            case 1:
            case 12:
				if (m_Sta_Status == 4 || m_Sta_Status == 5 || (m_Ch_Hp[ch_id] <= 60))
					act_no = 17;
				else 
					act_no = 18;
	            break;
			case 2:
				if (m_Sta_Status == 4 || m_Sta_Status == 5 || (m_Ch_Hp[ch_id] <= 60))
					act_no = 10;
				else 
					act_no = 11;
	            break;
	        case 3:
				if(data == 0) {
					act_no = 16;
            	} else if(data == 1) {
            		act_no = 7;
            	} else if(data == 2) {
					act_no = 12;
				} else if(data == 3) {
					act_no = 15;
            	} else if(data == 4) {
            		act_no = 8;
            	}
		        break;
		    case 4:
				if (data == 0) {
					act_no = 2;
            	} else if (data == 1) {
            		act_no = 0;
            	} else if(data == 2) {
            		act_no = 1;
				}
	            break;
		    case 5:
				act_no = 3;
				break;
			case 6:
			case 7:
				act_no = 4;
	            break;
			case 8:
			case 11:
				if (m_Ch_Hp[ch_id] > 60)
					act_no = 14;
				else 
					act_no = 13;
	            break;
			case 9:
	            act_no = 6;
	            break;
		    case 10:
				if (data == 0) {
					act_no = 4;
				} else if (data == 1) {
					act_no = 9;	
				} else if (data == 2) {
					act_no = 5;
				}
				break;
			}
	        break;
	    case 1:
	    case 4:
	    case 5:
	    	switch (state){
			case 0:
	    		if (ch_type == 1) {
					if(data == 0) {
						// Type 1 with AI 5 uses separate idle and walk actions until it is first
						// damaged.
						if(BioData.m_EnDataList[m_Ch_DataNo[ch_id]][7] == 5 && !m_Ch_DmgFlg[ch_id]) {
							act_no = 4;
		       			} else {
		       				act_no = 6;
		       			}
					} else if(data == 1) {
						if (m_Ch_Hp[ch_id] > 60) {
							act_no = 3;	
						} else {
		       				act_no = 4;
						}
					}
				} else {
					if(data == 0) {
						if(m_Ch_Hp[ch_id] > 60) {
							act_no = 3;
						} else 	{
							act_no = 4;
						}
					} else if (data == 1) {
						act_no = 6;
					}
	    		}
            	break;
            case 1:
            case 2:
            case 12:
	    		if (ch_type == 1) {
					if(data == 0) {
			        	if(BioData.m_EnDataList[m_Ch_DataNo[ch_id]][7] == 5 && !m_Ch_DmgFlg[ch_id]) {
			        		act_no = 5;
			        	} else {
			        		act_no = 8;
			        	}
					} else if(data == 1) {
						if (m_Ch_Hp[ch_id] > 60)
							act_no = 2;
						else 
							act_no = 5;
					}
				} else {
					if(data == 0) {
						if(m_Ch_Hp[ch_id] > 60) {
							act_no = 2;
						} else {
							act_no = 5;
						}
	        		} else if(data == 1) {
	        			act_no = 8;
					}
	    		}
                break;       
			case 3:
        		act_no = 6;
        		break;
	        case 4:
	    		if(data == 0) {
	    			act_no = 7;
				}else if(data == 1) {
		    		act_no = 5;
				}
	        	break;
			case 5:
	    		if (ch_type == 1) {
					if(data == 0) {
						act_no = 0;
					} else if(data == 1) {
						act_no = 0;
					}
				} else {
					if(data == 0) {
						act_no = 0;
					} else if(data == 1) {
						act_no = 0;
					}
	    		}
				break;
			case 6:
	    		if(data == 0) {
	    			act_no = 1;
				}else if(data == 1) {
		    		act_no = 3;
				}else if(data == 2) {
					act_no = 4;
				}
	        	break;
			case 7:
				act_no = 3;
	    		break;
			case 8:
	    		act_no = 6;
	        	break;
			case 9:
				act_no = 6;
				break;
			case 10:
	    		if (ch_type == 1) {
					if(data == 0) {
						act_no = 2;
					} else if(data == 1) {
						act_no = 1;
					}
				} else {
					if(data == 0) {
						act_no = 1;
					} else if(data == 1) {
						act_no = 2;
					}
	    		}
				break;
			case 11:
				act_no = 6;
				break;
			}
	    	break;
	    case 2:
			switch (state){
			case 0:
				act_no = 8;
				break;
			case 1:
			case 12:
				act_no = 14;
				break;
			case 2:
				act_no = 14;
				break;
			case 3:
				act_no = 8;
	            break;
			case 4:
				if (data == 0) {
					act_no = 13;
            	} else if (data == 1) {
            		act_no = 10;
            	} else if(data == 2) {
            		act_no = 11;
            	} else if(data == 3) {
            		act_no = 12;
            	} else if(data == 4) {
            		act_no = 5;
            	}
				break;
			case 5:
				act_no = 0;
				break;
		    case 6:
				if (data == 0) {
					act_no = 1;
				} else if (data == 1) {
					act_no = 3;
				} else if (data == 2) {
					act_no = 4;
				}
				break;
			case 7:
				act_no = 3;
				break;
			case 8:
				act_no = 8;
				break;
			case 9:
				act_no = 8;
				break;
			case 10:
				act_no = 2;
				break;
			case 11:
				if (data == 0) {
					act_no = 9;
            	} else if (data == 1) {
            		act_no = 6;
            	} else if (data == 2) {
            		act_no = 7;
            	}
				break;
			}
	    	break;	
	    case 3:
			switch (state) {
			case 0:
				act_no = 9;
				break;
			case 1:
			case 12:
				act_no = 12;
				break;
			case 2:
				act_no = 7;
				break;
			case 3:
				act_no = 9;
	            break;
			case 4:
				if (data == 0) {
					act_no = 10;
				} else if (data == 1) {
					act_no = 6;
				} else if (data == 2) {
					act_no = 8;
				} else if (data == 3) {
					act_no = 11;
				}
				break;
	        case 5:
	        	act_no = 0;
				break;
			case 6:
				if (data == 0) {
					act_no = 1;
				} else if (data == 1) {
					act_no = 3;
				} else if (data == 2) {
					act_no = 4;
				}
				break;
			case 7:
				act_no = 3;
				break;
			case 8:
				act_no = 5;
				break;
			case 9:
				act_no = 9;
				break;
			case 10:
				act_no = 2;
				break;
			case 11:
				act_no = 9;
				break;
			}
			break;
		}
		
		if (m_Rw_ActNo[rw_no] != act_no || m_Rw_ActEndFlg[rw_no]) {
			m_Rw_ActFrame[rw_no] = 0;
		}
		m_Rw_State[rw_no] = (byte)state;
		
		m_Rw_ActEndFlg[rw_no] = false;
		m_Rw_ActSpeedUp[rw_no] = false;
		
		return act_no;
	}
	
	public boolean CheckNaviDraw(int ico_no) {
		
		// An icon shows within 900 of its point. It blinks while the player is in a room-switch
		// zone, checked with slot 0.
		if (m_NaviIcon[ico_no][1] < 0) {
			return false;
		}
		
		int no = BioData.m_NaviIconData[m_NaviIcon[ico_no][1]][1];
		int x = BioData.m_KirikaePointData[no][1] - m_Ch_Pos[0].x;
		int z = BioData.m_KirikaePointData[no][3] - m_Ch_Pos[0].z;
		
		int dis = Util3D.sqrt((x * x) + (z * z));
		if (dis < 900) {
			if (RoomChangeCheck(0, 0) >= 0) {
				m_NaviIcon[ico_no][2] = 1;
			} else {
				m_NaviIcon[ico_no][2] = 0;
			}
			return true;
		}
		return false;
	}
	

	public int CheckNaviType(int navi_no)
	{
		// Types 2 to 4 are rewritten by the clear rule. They point to the goal room (3) or a
		// civilian room (4) when the next hop from the player's room leads through this icon's
		// room; otherwise they show 5 if enemies are behind it, else 2. A result of -1 hides the
		// icon, for refused rooms and for exits before m_Mi_CanEscapeFlg.
		int ico_type = BioData.m_NaviIconData[navi_no][0];
		int res_ico_type = ico_type;
		int tr_bg_no = -1;
		
		switch(ico_type) {
		case 2:
		case 3:
		case 4:
			switch(BioData.m_MissionClrNoTbl[m_Mi_ClearNo]) {
			case 1:
			case 2:
				tr_bg_no = m_Mi_ClearAtb;
				res_ico_type = 3;
				break;
			case 4:
				if (m_Mi_HaveClrKeyNum == 0) {
					for(int i = 0; i < m_Itm_Max; i++) {
						if (m_Itm_Id[i] >= 42) {
							tr_bg_no = m_Itm_IsRoom[i];
							break;
						}
					}
				} else {
					tr_bg_no = m_Mi_ClearAtb;
				}
				res_ico_type = 3;
				break;
			case 5:
				if (m_Mi_HaveClrKeyNum == 0) {
					for(int i = 0; i < m_Itm_Max; i++) {
						if (m_Itm_Id[i] >= 42) {
							tr_bg_no = m_Itm_IsRoom[i];
							break;
						}
					}
				} else if (m_Mi_DeadEnNum_All >= m_Mi_EnemyMax) {
					tr_bg_no = m_Mi_ClearAtb;
				}
				res_ico_type = 3;
				break;
			case 9:
				if (BioData.m_NaviIconData[navi_no][2] < 15 && m_Mi_SiminIsBg[BioData.m_NaviIconData[navi_no][2]]) {
					tr_bg_no = BioData.m_NaviIconData[navi_no][2];
				}
				res_ico_type = 4;
				break;
			}
			if (tr_bg_no >= 0) {
				int k_pos = m_BioData.m_MoveAreaBgTbl[ m_Ch_Room[0] ][tr_bg_no];
				tr_bg_no = BioData.m_KirikaePointData[k_pos][0];
				if (!GetMissionMoveArea(m_Mi_MoveArea, tr_bg_no) && tr_bg_no < 15) {
					return -1;
				}
				if (tr_bg_no == BioData.m_NaviIconData[navi_no][2]) {
					return res_ico_type;
				}
			}
			if (BioData.m_NaviIconData[navi_no][2] < 15 && m_Mi_EnNumIsBg[ BioData.m_NaviIconData[navi_no][2] ] > 0) {
				ico_type = 5;
			} else {
				ico_type = 2;
			}
			break;
		}

		tr_bg_no = BioData.m_NaviIconData[navi_no][2];
		if (!GetMissionMoveArea(m_Mi_MoveArea, tr_bg_no) && tr_bg_no < 15) {
			return -1;
		}
		if (tr_bg_no >= 15 && !m_Mi_CanEscapeFlg) {
			return -1;
		}
		
		return ico_type;
	}
	
	public boolean Ch_PlAttack_WepKni(int rw_no, int my_ch_id, int Trg, int Cont)
	{		
		boolean a_check = false;
		
		switch (m_Pl_AttackWepTask) {
		case 0:
			m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, m_Rw_AtkState[rw_no]);
			m_Pl_AttackWepTask++;
			break;
		case 1:
			// hit check only once per animation frame
			if (m_Rw_Count[rw_no] != m_Rw_ActFrame[rw_no]) {
				for (int i = 0; i < 4; i++) {
					if (m_Rw_CharId[i] == 0 || m_Rw_IsFlg[i]) {
						int a_dot = Ch_GetTrgRot(rw_no, m_Ch_Pos[my_ch_id], m_Ch_Pos[m_Rw_CharId[i]]);
						int a_dis = Ch_Distance(my_ch_id, m_Rw_CharId[i]);

						// The hit table row is weapon column 0, which selects rows 0 or 6 to 8 of
						// Ch_EnAttack_Search.
						a_check = Ch_EnAttack_Search(BioData.m_PlWepList[m_PlDataNo][0], m_Rw_AtkState[rw_no], m_Rw_ActFrame[rw_no], a_dot, a_dis);
						if (a_check){
							m_Rw_CanAtkFlg[rw_no] = Ch_CheckPlAttack(rw_no, my_ch_id, m_Rw_CharId[i]);
						} else {
							m_Rw_CanAtkFlg[rw_no] = false;
						}
						if (m_Rw_CanAtkFlg[rw_no]) {
							switch (m_Rw_AtkState[rw_no]){
							case 0:
								Ch_SetDamage(rw_no, m_Rw_CharId[i], 0);
								break;
							case 1:
								Ch_SetDamage(rw_no, m_Rw_CharId[i], 1);
								break;
							case 2:
								Ch_SetDamage(rw_no, m_Rw_CharId[i], 2);
								break;
							}
						}
					}
				}
				
				// Stance 2 is invincible on frames 1 and 2.
				if (m_Rw_AtkState[rw_no] == 2) {
					if (m_Rw_ActFrame[rw_no] == 1 || m_Rw_ActFrame[rw_no] ==2)
						m_PlMutekiTime = 1;
					else
						m_PlMutekiTime = 0;
				}else {
					m_PlMutekiTime = 0;
				}
				m_Rw_Count[rw_no] = m_Rw_ActFrame[rw_no];
			}

			if (m_Rw_ActEndFlg[rw_no]) {
				m_Pl_AttackWepTask = 0;
				return false;
			}
			
			// Item 13 ends the attack after frame 4.
			if (m_Sta_Item[0] == 13) {
				if(m_Rw_ActFrame[rw_no] >= 4 && m_Rw_ActEndFlg[rw_no] == false) {
					m_Pl_AttackWepTask = 0;
					return false;
				}
			}
			break;
		}
		return true;
	}
	
	public boolean Ch_PlAttack_WepHan(int rw_no, int my_ch_id, int Trg, int Cont)
	{		 
		int tr_rw_no;
		int a_dis; 

		switch(m_Pl_AttackWepTask) {
		case 0:
			// One shot per action.
			m_Ch_Trg[my_ch_id] = Ch_PlAttack_Search(rw_no, 0, 1);
			m_Rw_CanAtkFlg[rw_no] = Ch_CheckPlAttack(rw_no, my_ch_id, m_Ch_Trg[my_ch_id]);
			m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 4, m_Rw_AtkState[rw_no]);
			if (m_Rw_CanAtkFlg[rw_no]) {
				switch (m_Rw_AtkState[rw_no]) {
				case 0:
					Ch_SetDamage(rw_no, m_Ch_Trg[my_ch_id], 0);
					break;
				case 1:
					Ch_SetDamage(rw_no, m_Ch_Trg[my_ch_id], 1);
					break;
				case 2:
					Ch_SetDamage(rw_no, m_Ch_Trg[my_ch_id], 2);
					break;
				}
			}

			// splash damage to the other characters around the target
			if (m_Ch_Trg[my_ch_id] > 0) {
				for (tr_rw_no = 0; tr_rw_no < 4; tr_rw_no++) {
						if (m_Rw_IsFlg[tr_rw_no]){
							if (my_ch_id != m_Rw_CharId[tr_rw_no]) {
								if (m_Ch_Type[m_Rw_CharId[tr_rw_no]] != 4 &&
									m_Ch_Type[m_Rw_CharId[tr_rw_no]] != 5) {
									if (m_Ch_Trg[my_ch_id] != m_Rw_CharId[tr_rw_no]) {
										// Ammo type 2 with item 13 also hits others on the ray.
										// Type 3 hits others near the target within 450, 1000 or
										// 1600 by that slot's distance band, or 350, 750 or 1250
										// with item 13.
										switch (BioData.m_PlWepList[m_PlDataNo][1]) {
											case 2:
												if (m_Sta_Item[0] == 13 && m_Rw_KyoriToPlayer[tr_rw_no] >= 0) {
													Ch_SetDamage(rw_no, m_Rw_CharId[tr_rw_no], 1);
												}
												break;
											case 3:
												a_dis = 0;
												switch(m_Rw_AtkKyori[tr_rw_no]) {
													case 0:
														a_dis = (m_Sta_Item[0]==13)?(350):(450);
														break;
													case 1:
														a_dis = (m_Sta_Item[0]==13)?(750):(1000);
														break;
													case 2:
														a_dis = (m_Sta_Item[0]==13)?(1250):(1600);
														break;
												}
												if (Ch_Distance(m_Ch_Trg[my_ch_id], m_Rw_CharId[tr_rw_no]) <= a_dis) {
													Ch_SetDamage(rw_no, m_Rw_CharId[tr_rw_no], 1);
												}
												break;
										}
									}
								}
							}
						}
					}
				}
				// Uses one round per shot, even without a target.
				m_Sta_TamaNum--;
				m_Sta_ShotTamaNum++;
				m_Pl_AttackWepTask++;
		// Falls through to step 1 on the firing call.
		case 1:
			if (m_Rw_ActEndFlg[rw_no]) {
				return false;
			}
			
			if (BioData.m_PlWepList[m_PlDataNo][1] == 1) {
				if (m_Sta_Item[0] == 13) {
					if(m_Rw_ActFrame[rw_no] >= 5 && m_Rw_ActEndFlg[rw_no] == false) {
						return false;
					}
				}
			}
			break;
		}
		return true;
	}


    /**
     * Weapon attack: changes the aiming position, turns, and fires at the target.
     */
    public boolean Ch_PlAttack_WepAsa(int rw_no, int my_ch_id, int Trg, int Cont) {
    
        int rot;
        boolean chg_flg = false;
    
        rot = 0;

        if ((Trg & 0x1000) != 0) {
            if (m_Rw_AtkState[rw_no] > 0) {	//upper position
                m_Rw_AtkState[rw_no]--;
                chg_flg = true;
            }
        } else if ((Trg & 0x8000) != 0) {
            if (m_Rw_AtkState[ rw_no ] < 2) {	//lower position
                m_Rw_AtkState[rw_no]++;
                chg_flg = true;
            }
        }
    
        
        if((Cont & 0x4000) != 0) {
            if(BioData.m_PlWepList[m_PlDataNo][1] == 5) {	//Submachine gun
                rot = -60;
            } else if(BioData.m_PlWepList[m_PlDataNo][1] == 6) {	//magnumu
                if(m_Sta_Item[0] == 13) {
                    rot = -80;						//HIP shot
                } else {
                    rot = -20;
                }
            }
            
            m_Ch_Rot[my_ch_id] += rot;
            m_3D_CalTrans2.rotationY(rot);
            m_Rw_Trans[rw_no].multiply(m_3D_CalTrans2);
            
        } else if((Cont & 0x2000) != 0) {
            if(BioData.m_PlWepList[m_PlDataNo][1] == 5) {
                rot = 60;
            } else if(BioData.m_PlWepList[m_PlDataNo][1] == 6) {
                if(m_Sta_Item[0] == 13) {
                    rot = 80;
                } else {
                    rot = 20;
                }
            }
            
            m_Ch_Rot[my_ch_id] += rot;
            m_3D_CalTrans2.rotationY(rot);
            m_Rw_Trans[rw_no].multiply(m_3D_CalTrans2);
            
        }
    
        if( chg_flg ) {
            m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 3, m_Rw_AtkState[rw_no]);
            m_Sit_ActFrame = 0;
        }
    
        switch( m_Pl_AttackWepTask ) {
            case 0:		//// 構え
                m_Rw_ActNo[rw_no] = GetActionNo( rw_no, 4, m_Rw_AtkState[rw_no] );
                m_Pl_AttackWepTask++;
        
            case 1:
                m_Ch_Trg[my_ch_id] = Ch_PlAttack_Search( rw_no, 0, 1 );
                m_Rw_CanAtkFlg[rw_no] = Ch_CheckPlAttack( rw_no, my_ch_id, m_Ch_Trg[my_ch_id] );
                if( m_Rw_CanAtkFlg[ rw_no ] == false ) {
                    m_Ch_Trg[my_ch_id] = -1;
                }
				
                // Fires every frame while ammo lasts. Out of ammo, it waits for the action to end.
                if( m_Sta_TamaNum <= 0 ) {
                    m_Pl_AttackWepTask++;
                } else {
                    if(m_Rw_CanAtkFlg[rw_no]) {//攻撃有効フラグがたっていたら
                        switch( m_Rw_AtkState[rw_no] ) {
                            case 0:		//上
                                Ch_SetDamage(rw_no, m_Ch_Trg[my_ch_id], 0);
                                break;
                            
                            case 1:		//中
                                Ch_SetDamage(rw_no, m_Ch_Trg[my_ch_id], 1);
                                break;
                            
                            case 2:		//下
                                Ch_SetDamage(rw_no, m_Ch_Trg[my_ch_id], 2);
                                break;
                        }

                        // Knockback on every second frame: 10 for type 6, 5 for type 5.
                        if(m_Rw_ActFrame[rw_no]%2 == 0 ) {
                            //誰がダメージを受けて移動するか交通整理
                            for(int tr_rw_no = 0; tr_rw_no < 4; tr_rw_no++) {
                                if(m_Rw_IsFlg[tr_rw_no]) {
                                    if(m_Rw_CharId[tr_rw_no] == m_Ch_Trg[my_ch_id]) {
                                        //magnumu
                                        if(BioData.m_PlWepList[m_PlDataNo][1] == 6) {
                                            CharDmgMove(tr_rw_no, tr_rw_no, m_Ch_Trg[my_ch_id], 10, true);
                                            //submachine gun
                                        } else if(BioData.m_PlWepList[m_PlDataNo][1] == 5) {
                                            CharDmgMove(tr_rw_no, tr_rw_no, m_Ch_Trg[my_ch_id], 5, true);
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                    }
                
                    m_Sta_TamaNum--;
                    m_Sta_ShotTamaNum++;
                    if( m_Rw_ActEndFlg[ rw_no ] ) {
                        m_Pl_AttackWepTask++;
                    }
                }
            
                break;
        
            //----アクション終了待ち
            case 2:
                // Holding decide with ammo left keeps firing.
                if( ( Cont & 0x10000 ) != 0 && m_Sta_TamaNum > 0 ) {
                    m_Sit_ActFrame = 0;
                    if(m_Sta_Item[0] == 11) {
                        m_PlAtkTameTime = 2;
                    } else {
                        m_PlAtkTameTime = 1;
                    }
                    m_Mi_TimeUpPoint = 0;
                    m_Mi_TimeUpDrawCount = 2;
                    m_Pl_AttackWepTask = 0;
                
                } else {
                    return false;
                }
            
                break;
        }
    
        return true;
    }
	
	
	///////////////////////////////////////////////////
	//  Prim Control
	///////////////////////////////////////////////////
	/**
	 * J_Prim_init
	 */
	public boolean J_Prim_init() {

		m_aPrimVtx = new short[(4 * 3)];


		m_aPrimUV = new short[(4 * 2)];


		return true;
	}

	/**
	 * J_Prim_term
	 */
	public void J_Prim_term() {
		m_command = 0;
		m_nBankSize = 0;
		m_aPrimVtx = null;
		m_aPrimUV = null;
		m_nPrimOfs = 0;
		m_nPrimCnt = 0;

		System.gc();
	}

	/**
	 * J_Prim_flush
	 */
	public void J_Prim_flush(Graphics3D i_g3d) {
		int i;
		int a_nPrimCnt;

		try {

			if (m_nPrimOfs == 0 && m_nPrimCnt <= 0) {
				return;
			}

			a_nPrimCnt = 0;
			for (i = 0; i <= m_nPrimOfs; i++) {
				if (i == m_nPrimOfs) {
					a_nPrimCnt = m_nPrimCnt;
					if (m_nPrimCnt <= 0) {
						m_nPrimOfs = 0;
						m_nPrimCnt = 0;
						return;
					}
				} else {
					a_nPrimCnt = m_MaxPrimCnt;
				}

			}

		} catch (Exception e) {
			m_BioCanvas.printException("ex " + e.toString());
		}
	}

	///////////////////////////////////////////////////
	//  Prim Control 1/2
	///////////////////////////////////////////////////
	// stores one quad's vertices and uvs, then rebuilds the room overlay mesh
	public void J_Prim_push(int[] i_aPrimVtx, int[] i_aNormal, int[] i_aPrimUV, int i_nColor, int room_id) {
		try {
			// copy vertex coordinates
			for (int i = 0; i < 12; i++) {
				// Needs the arrays from J_Prim_init: 4 vertices × 3 shorts and 4 × 2 UV shorts.
				m_aPrimVtx[i] = (short) i_aPrimVtx[i];
			}

			// copy texture coordinates
			for (int i = 0; i < 8; i++) {
				m_aPrimUV[i] = (short) i_aPrimUV[i];
			}

		} catch (Exception e) {
			m_BioCanvas.printException("J_Prim_push: " + e);
		}
		initOverlayMesh(room_id, palatteTypes[m_PltColNo]);
	}

	//----------------------------- A_Sound ----------------------------------
	/**
	 Sound initial
	 */
	public void a_Sound_init(BioData is_BioData) {
	}

	public void a_Sound_data_load(BioData is_BioData) {
	}

	public void a_Sound_dmg_load(BioData is_BioData, int pl_no) {
	}

	public void a_Sound_dmg_term() {
	}

	public void a_Sound_term() {
	}

	public void eventOccurred(int event) {
	}

	// ============================================================
	// 3d background graphics initial
	// ============================================================
	private void initGraphics() {
		graphics3D = Graphics3D.getInstance();
	}

	private void initLight() {
		light = new Light();
		light.setColor(0xffffff);
		// A single ambient light at slightly over full intensity.
		int mode = Light.AMBIENT;
		light.setMode(mode);
		final float intensity = 1.05f;
		light.setIntensity(intensity);
	}

	// ============================================================
	// 3d background initial
	// ============================================================
	/**
	 * Initialize the background grphics
	 */
	private void initBackground() {
		background = new Background();
	}

	/**
	 * Camera initial
	 */
	private void initCamera() {
		camera = new Camera();
	}

	/**
	 * Creates the compositing modes used for mesh rendering.
	 */
	private void initCompositingMode() {
		skinnedMeshcompMode = new CompositingMode();
		// Alpha blending for transparent textures, and a second mode with depth testing off.
		skinnedMeshcompMode.setBlending(CompositingMode.ALPHA);

		meshDepth = new CompositingMode();
		meshDepth.setDepthTestEnable(false);
	}

	private void setBGTexture(int roomId, String paletteType) {
		try {

			if (paletteType == null) {
				// Without a palette the file name list is used; with one, the path is built as
				// "/bgN.png".
				backgroundImage = Image.createImage("/" + backgroundFileNames[roomId]);
			} else {
				backgroundImage = getImageWithPalette("/bg" + roomId + ".png", paletteType);
			}
			Image2D bgImg2D = new Image2D(javax.microedition.m3g.Image2D.RGB, backgroundImage);
			background.setImage(bgImg2D);
		} catch (Exception e) {
			m_BioCanvas.printException("setBackroundImage: " + e);
		}
	}


	/**
	 * Sets the SkinnedMesh object
	 */
	public void loadSkinnedMesh(int modelId, int modelFile, boolean enableTransparency, boolean disableDepthTest) {
		try {
			// load m3g file
			Object3D[] roots = Loader.load("/" + meshFilenames[modelFile] + ".m3g");
			// find mesh node in roots.
			characterModels[modelId] = (SkinnedMesh) roots[0].find(meshItemIndex[modelFile][0]);

			// enable transparent textures
			if (enableTransparency) {
				for (int i = 1; i < meshItemIndex[modelFile].length; i++) {
					Appearance appearance = (Appearance) roots[0].find(meshItemIndex[modelFile][i]);
					appearance.setCompositingMode(skinnedMeshcompMode);
				}
			}
			// disable depth test
			if (disableDepthTest) {
				for (int i = 1; i < meshItemIndex[modelFile].length; i++) {
					Appearance appearance = (Appearance) roots[0].find(meshItemIndex[modelFile][i]);
					appearance.setCompositingMode(meshDepth);
				}
			}

			if (characterModels[modelId] == null) {
				m_BioCanvas.printException("loadSkinnedMesh: skinnedMesh == null");
			}
		} catch (Exception e) {
			m_BioCanvas.printException("loadSkinnedMesh: " + e);
		}
	}

	public void loadMesh(int modelId, int modelFile, boolean enableTransparency, boolean disableDepthTest) {
		try {
			// load m3g file
			Object3D[] roots = Loader.load("/" + meshFilenames[modelFile] + ".m3g");
			// find mesh node in roots.
			gameMeshes[modelId] = (Mesh) roots[0].find(meshItemIndex[modelFile][0]);
			// enable transparent textures
			if (enableTransparency) {
				for (int i = 1; i < meshItemIndex[modelFile].length; i++) {
					Appearance appearance = (Appearance) roots[0].find(meshItemIndex[modelFile][i]);
					appearance.setCompositingMode(skinnedMeshcompMode);
				}
			}
			// disable depth test
			if (disableDepthTest) {
				for (int i = 1; i < meshItemIndex[modelFile].length; i++) {
					Appearance appearance = (Appearance) roots[0].find(meshItemIndex[modelFile][i]);
					appearance.setCompositingMode(meshDepth);
				}
			}
			if (gameMeshes[modelId] == null) {
				m_BioCanvas.printException("loadMesh: Mesh == null");
			}
		} catch (Exception e) {
			m_BioCanvas.printException("loadMesh: " + e);
		}
	}


	/**
	 * Finds the first SkinnedMesh among the descendants of obj
	 */
	private SkinnedMesh getSkinnedMesh(Object3D obj) {
		// see if this object links to anything
		int numReferences = obj.getReferences(null);
		SkinnedMesh skinnedMesh = null;

		if (numReferences > 0) {
			// the object has references, so check them
			Object3D[] references = new Object3D[numReferences];
			obj.getReferences(references);

			for (int i = 0; i < numReferences; i++) {
				// check if the reference is of the right type
				if (references[i] instanceof SkinnedMesh) {
					skinnedMesh = (SkinnedMesh) references[i];
					break;
				} else {
					// not what we are looking for
					// check this object's references
					skinnedMesh = getSkinnedMesh(references[i]);
					if (skinnedMesh != null) {
						// found it
						break;
					}
					// else keep looking
				}
			}
		} else {
			skinnedMesh = null;
		}

		return skinnedMesh;
	}

	private Mesh getMesh(Object3D obj) {
		// see if this object links to anything
		int numReferences = obj.getReferences(null);
		Mesh mesh = null;

		if (numReferences > 0) {
			// the object has references, so check them
			Object3D[] references = new Object3D[numReferences];
			obj.getReferences(references);

			for (int i = 0; i < numReferences; i++) {
				// check if the reference is of the right type
				if (references[i] instanceof Mesh) {
					mesh = (Mesh) references[i];
					break;
				} else {
					// not what we are looking for
					// check this object's references
					mesh = getMesh(references[i]);
					if (mesh != null) {
						// found it
						break;
					}
					// else keep looking
				}
			}
		} else {
			mesh = null;
		}

		return mesh;
	}

	/**
	 * Recursive call to enable transparent textures
	 */
	private void enableTransparentTextures(Object3D obj) {
		// see if this object links to anything
		int numReferences = obj.getReferences(null);

		if (numReferences > 0) {
			// the object has references, so check them
			Object3D[] references = new Object3D[numReferences];
			obj.getReferences(references);

			for (int i = 0; i < numReferences; i++) {
				// check if the reference is of the right type
				if (references[i] instanceof Appearance) {
					((Appearance) references[i]).setCompositingMode(skinnedMeshcompMode);
				} else {
					// not what we are looking for
					// check this object's references
					enableTransparentTextures(references[i]);
				}
			}
		}
	}

	private void disableDepthTest(Object3D obj) {
		// see if this object links to anything
		int numReferences = obj.getReferences(null);

		if (numReferences > 0) {
			// the object has references, so check them
			Object3D[] references = new Object3D[numReferences];
			obj.getReferences(references);

			for (int i = 0; i < numReferences; i++) {
				// check if the reference is of the right type
				if (references[i] instanceof Appearance) {
					((Appearance) references[i]).setCompositingMode(meshDepth);
				} else {
					// not what we are looking for
					// check this object's references
					disableDepthTest(references[i]);
				}
			}
		}
	}

	/**
	 * Sets layer for Appearance objects.
	 */
	private void setLayer(Object3D obj, int layer) {
		// see if this object links to anything
		int numReferences = obj.getReferences(null);

		if (numReferences > 0) {
			// the object has references, so check them
			Object3D[] references = new Object3D[numReferences];
			obj.getReferences(references);

			for (int i = 0; i < numReferences; i++) {
				// check if the reference is of the right type
				if (references[i] instanceof Appearance) {
					((Appearance) references[i]).setLayer(layer);
				} else {
					// not what we are looking for
					// check this object's references
					setLayer(references[i], layer);
				}
			}
		}
	}

	/**
	 * Sets texture for objects which their appearance objects hold
	 * Texture2D objects
	 */
	public void setTexture(Object3D obj, Texture2D tex) {
		try {
			// see if this object links to anything
			int numReferences = obj.getReferences(null);

			if (numReferences > 0) {
				// the object has references, so check them
				Object3D[] references = new Object3D[numReferences];
				obj.getReferences(references);

				for (int i = 0; i < numReferences; i++) {
					// check if the reference is of the right type
					if (references[i] instanceof Appearance) {
						((Appearance) references[i]).setTexture(0, tex);
					} else {
						// not what we are looking for
						// check this object's references
						setTexture(references[i], tex);
					}
				}
			}
		} catch (Exception e) {
			m_BioCanvas.printException("setTexture: " + e);
		}
	}

	/**
	 * Draw 3d objects.
	 */
	public void drawM3GFigure(Graphics3D g3d, int type, int meshId, AffineTrans transform, float scale, int frame) {
		try {
			//同次座標系行列
			float transForm[] = {
					transform.m00 / 4096.0f, transform.m01 / 4096.0f, transform.m02 / 4096.0f, transform.m03 / 409.6f,
					transform.m10 / 4096.0f, transform.m11 / 4096.0f, transform.m12 / 4096.0f, transform.m13 / 409.6f,
					transform.m20 / 4096.0f, transform.m21 / 4096.0f, transform.m22 / 4096.0f, transform.m23 / 409.6f,
					0, 0, 0, 1
			};
			// The rotation is divided by 4096 and the translation by 409.6, so 4096 world units
			// become 10.0. The uniform scale comes after. A frame of -1 skips animate.
			Transform tr = new javax.microedition.m3g.Transform();
			tr.set(transForm);

			tr.postScale(scale, scale, scale);
			if (frame != -1) {
				characterModels[meshId].animate(frame);
			}
			if (type == 0) {
				g3d.render(characterModels[meshId], tr);     //draw player
			} else if (type == 1) {
				g3d.render(gameMeshes[meshId], tr);
			}

		} catch (Exception e) {
			m_BioCanvas.printException("drawM3GFigure: " + e);
		}
	}

	//----------------------------- Camera -----------------------------------
	/**
	 * Set Camera
	 */
	static short camFOV[] = {70, 49, 64, 45, 70, 65, 80, 45, 45, 60, 75, 78, 70, 45, 45};

	private void setCameraTransform(int room_id, AffineTrans transformCam) {
		// set the transform matrix
		float[] tempTransform = {
				transformCam.m00 / 4096.0f, transformCam.m01 / 4096.0f,
				transformCam.m02 / 4096.0f, transformCam.m03 / 4096.0f,
				transformCam.m10 / 4096.0f, transformCam.m11 / 4096.0f,
				transformCam.m12 / 4096.0f, transformCam.m13 / 4096.0f,
				transformCam.m20 / 4096.0f, transformCam.m21 / 4096.0f,
				transformCam.m22 / 4096.0f, transformCam.m23 / 4096.0f,
				0, 0, 0, 1
		};

		// set the transform matrix
		camTransform.set(tempTransform);
		// Integer math: a short of 70 × 7 / 9 gives 54. The aspect is 4:3.
		camera.setPerspective(
				camFOV[room_id] * 7 / 9,
				(float) 4 / 3,
				1.0f,
				10000.0f);
	}

	private static Texture2D tex2D;

	private void initOverlayMesh(int roomId, String paletteType) {
		try {
			// The mesh is cleared first, so a failure leaves no overlay.
			roomOverlayMesh = null;
			Image iImage = null;
			tex2D = null;

			if (paletteType != null) {
				if (roomOverlayImage[roomId] == 1) {
					iImage = getImageWithPalette("/room_overlay_01.png", paletteType);
				} else {
					iImage = getImageWithPalette("/room_overlay_02.png", paletteType);
				}
			} else {
				try {
					if (roomOverlayImage[roomId] == 1) {
						iImage = Image.createImage("/room_overlay_01.png");
					} else {
						iImage = Image.createImage("/room_overlay_02.png");
					}
				} catch (IOException ex) {
				}
			}
			tex2D = new Texture2D(new Image2D(javax.microedition.m3g.Image2D.RGBA, iImage));
			tex2D.setFiltering(javax.microedition.m3g.Texture2D.FILTER_NEAREST, javax.microedition.m3g.Texture2D.FILTER_NEAREST);
			tex2D.setWrapping(javax.microedition.m3g.Texture2D.WRAP_CLAMP, javax.microedition.m3g.Texture2D.WRAP_CLAMP);
			tex2D.setBlending(javax.microedition.m3g.Texture2D.FUNC_REPLACE);

			iImage = null;
			/* indices of the vertices */
			final int[] INDICES = new int[]{
					0,
					1,
					3,
					2
			};

			/* strip lengths */
			final int[] LENGTH = new int[]{4};

			/* vertex coordinates */
			VertexArray POSITION_ARRAY = new VertexArray(m_aPrimVtx.length / 3, 3, 2);
			// The strip 0, 1, 3, 2 makes the triangles (0,1,3) and (1,3,2), which cover the quad.
			POSITION_ARRAY.set(0, m_aPrimVtx.length / 3, m_aPrimVtx);

			/* texture coordinates */
			VertexArray TEXTURE_ARRAY = new VertexArray(m_aPrimUV.length / 2, 2, 2);
			TEXTURE_ARRAY.set(0, m_aPrimUV.length / 2, m_aPrimUV);

			/* create triangle strip array */
			IndexBuffer INDEX_BUFFER = new TriangleStripArray(INDICES, LENGTH);


			float scale;
			if (roomId == 6 || roomId == 10 || roomId == 11 || roomId == 12 || roomId == 7) {
				scale = 4.8f;
			} else if (roomId == 2) {
				scale = 4.74f;
			} else if (roomId == 3) {
				scale = 4.14f;
			} else {
				scale = 4.49f;
			}

			// Positions are multiplied by 1/scale and UVs by 1/128 (0.0078125), so UV values run 0
			// to 127.
			VertexBuffer vertexBuffer = new VertexBuffer();
			/* set positions */
			vertexBuffer.setPositions(POSITION_ARRAY, 1.0f / scale, null);
			/* set texture coordinates */
			vertexBuffer.setTexCoords(0, TEXTURE_ARRAY, 0.0078125f, null);

			roomOverlayMesh = new Mesh(vertexBuffer, INDEX_BUFFER, null);
			//set texture
			Appearance app = new Appearance();
			// set compmode
			CompositingMode compMode = new CompositingMode();
			compMode.setBlending(CompositingMode.ALPHA);

			app.setCompositingMode(compMode);
			app.setTexture(0, tex2D);

			roomOverlayMesh.setAppearance(0, app);

		} catch (Exception e) {
			m_BioCanvas.printException("initOverlayMesh: " + e);
		}
	}

	// recurisive function
	void traverseDescendants(Object3D obj) {

		// see if this object links to anything
		int numReferences = obj.getReferences(null);

		if (numReferences > 0) {
			Object3D[] references = new Object3D[numReferences];
			obj.getReferences(references);

			for (int i = 0; i < numReferences; i++) {

				// recursively traverse all descendants
				traverseDescendants(references[i]);
			}
		}
	}
	
}
