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

public final class BioCtrl implements J_DeviceConstants2, BioCtrlConstants, BioDataConstants, BioSystemConstants {

	public static final boolean DEBUG_FPS_DRAW = false;
	private static final int TRACK_MAX = 4;

	public BioCanvas m_BioCanvas;
	public ActionTable[]		m_3D_Act		= new ActionTable[10];		//モーションテーブル
	public AffineTrans[]		m_3D_Trans		= new AffineTrans[10];		//キャラクタ位置回転用
	                                            
	public AffineTrans			m_DrawTrans		= new AffineTrans();		//3D描画用  
	public AffineTrans			m_3D_ViwTrans	= new AffineTrans();		//3D画面回転用  
	public AffineTrans			m_3D_CalTrans	= new AffineTrans();		//3D計算用	  
	public AffineTrans			m_3D_CalTrans2	= new AffineTrans();		//3D計算用 
	public Vector3D				m_3D_CalVec		= new Vector3D(0,0,0);		//3D計算用  
	public Vector3D				m_vectPos		= new Vector3D(0,0,0);		//自機視点位置  
	public Vector3D				m_vectLook		= new Vector3D(0,0,1);		//自機視線方向  
	public Vector3D				m_vectUp		= new Vector3D(0,-1,0);	//自機視点上方向  
	                                            
	public Vector3D[]			m_KabeVec		= new Vector3D[4];	 	//簡易衝突判定用
	public Vector3D[]			m_KabeNorVec	= new Vector3D[19];	 	//簡易衝突判定用
	public Vector3D				m_Atari_Vec1	= new Vector3D(0,0,0);	//簡易衝突判定用 
	public Vector3D				m_Atari_Vec2	= new Vector3D(0,0,0);	//簡易衝突判定用 
	public Vector3D				m_Atari_Vec3	= new Vector3D(0,0,0);	//簡易衝突判定用
	public Vector3D				m_Move_Vec		= new Vector3D(0,0,0);		//簡易移動判定用 	  
	public int[]				m_D				= new int[19];			//簡易衝突判定用
	public boolean[]			m_KabeMessFlg	= new boolean[19];		//簡易衝突判定用
	public AffineTrans			m_Trans_viw		= new AffineTrans();			//簡易衝突判定用 
	                                            
	//3D用データ             
	private int[][]				m_Element_p;                 			//プリミティブデータ格納変数
                  
	                                            
	// CHARACTER               
	public boolean[]			m_Ch_IsFlg;							//稼働フラグ
	public boolean[]			m_Ch_DrawFlg;						//描画フラグ
	public int[]				m_Ch_DataNo;						//キャラクタ種類
	public int[]				m_Ch_Model;
	public int[]				m_Ch_Type;
	public int[]				m_Ch_Hp;
	public int[]				m_Ch_FootHp;
	public int[]				m_Ch_Trg;
	public boolean[]			m_Ch_DmgHalf;
	public boolean[]			m_Ch_HpKaifuku;
	public boolean[]			m_Ch_DmgFlg;					 	//敵キャラ/人質HPダメージフラグ
	public boolean[]			m_Ch_RwEntryFlg;					//レコードRW登録フラグ
	public boolean[]			m_Ch_TrgCancelFlg;					//ターゲットカンセルフラグ
	public int[]				m_Ch_Room;
	public int[]				m_Ch_PosNo;
	public short[]				m_Ch_TrgBrakeCnt;
	public int[]				m_Ch_BgMoveCnt;						//キャラBG移動カウンタ
	public boolean[]			m_Ch_TuisekiFlg;					//追跡フラグ
	public Vector3D[]			m_Ch_Pos;
	public int[]				m_Ch_Rot;
	public byte[]				m_Ch_Num;
	public int[]				m_Ch_DefRoom;
	public Vector3D[]			m_Ch_DefPos;
	public int[]				m_Ch_DefRot;
	public byte[]				m_Ch_WaitTime;
                   
	// RECORD              
	public int[]				m_Rw_CharId;
	private int[]				m_Rw_ActTask;							//アクションステイト(画面分岐用
	private int[]				m_Rw_ChTask;							//キャラクタタスク(画面分岐用
	private int[]				m_Rw_ChSubTask;		
	public int[]				m_Rw_ActNo;
	public int[]				m_Rw_ActFrame;
	public byte[]				m_Rw_DefAiId;
	public boolean[]			m_Rw_DrawFlg;
	public boolean[]			m_Rw_IsFlg;
	public boolean[]			m_Rw_ActRepFlg;
	public boolean[]			m_Rw_ActEndFlg;
	public boolean[]			m_Rw_TouchEn;
	public boolean[]			m_Rw_ActSpeedUp;
	public boolean[]			m_Rw_CanAtkFlg;
	public boolean[]			m_Rw_PlSerchFlg;
                                
	public byte[]				m_Rw_State;
	public byte[]				m_Rw_AtkState;
	public byte[]				m_Rw_AtkKyori;
	public byte[]				m_Rw_DmgEnemy;
	public byte[]				m_Rw_DmgState;
	public int[]				m_Rw_AiOrder;
    
	public int[]				m_Rw_ActCancelP;
	public int[]				m_Rw_TouchKabe;
	public int[]				m_Rw_ZuriKabe;
	
	public AffineTrans[]		m_Rw_Trans;
	private int[]				m_Rw_FootCount;
	private int[]				m_Rw_AtkWaitTime;
	private boolean[]			m_Rw_AtkHitFlg ;
                                
	private int[]				m_Rw_Data;
	private int[]				m_Rw_Count;                                
	public int[]				m_Rw_HitType;
	public int[]				m_Rw_HitNum;
	public int[]				m_Rw_HitActFrame;
	public int[]				m_Rw_EntryWait;
                                
	public int[]				m_Rw_YHosei;
	public int[]				m_Rw_KyoriToPlayer;						//プレイヤーとの距離
	                                
	public boolean[]			m_Itm_DrawFlg;
	public boolean[]			m_Itm_IsFlg;
	public byte[]				m_Itm_Id;
	public Vector3D[]			m_Itm_Pos;
	public byte[]				m_Itm_Atb;
	public int[]				m_Itm_IsRoom;
	public int[]				m_Itm_PosNo;
	public byte					m_Itm_Max;                             
	public byte					m_Itm_Count;                           
	public byte					m_Itm_GetItmId;                        
	public int[]				m_Itm_YHosei;                             
                               
	public byte					m_Mi_TypeId;
	public boolean				m_Mi_ClearFlg;
	public int					m_Mi_ClearNo;
	public int					m_Mi_ClearAtb;                   
	public boolean				m_Mi_FailFlg;
	public int					m_Mi_FailNo;
	public byte					m_Mi_MoveArea;                   
	public int					m_Mi_Time;
	public int					m_Mi_TimeUpPoint;          
	public int					m_Mi_TimeUpDrawCount;
	public int					m_Mi_HyoukaNo;                           
	public int					m_Mi_HyoukaAtb1;
	public int					m_Mi_HyoukaAtb2;                                                 
	public boolean				m_Mi_DrawTimeFlg;
	public boolean				m_Mi_TimeAddFlg;          
	public boolean				m_Mi_CanMoveFlg;
	public boolean				m_Mi_DmgWaitFlg;  
	public int					m_Mi_DeadEnNum_All;
	public int					m_Mi_EnemyMax;                     
	public byte					m_Mi_HaveKeyItemNum;
	public byte					m_Mi_HaveClrKeyNum;
	public byte					m_Mi_HaveNorItemNum;
	public byte[]				m_Mi_GetKeyItem;                   
	public boolean				m_Mi_OiutiFlg;
	public boolean				m_Mi_NotBg13DeadFlg;
	public boolean				m_Mi_FirstAttackFlg;
	public boolean				m_Mi_EscapeFlg;                    
	public boolean				m_Mi_CanEscapeFlg;
	public byte[]				m_Mi_EnNumIsBg;
	public boolean[]			m_Mi_SiminIsBg;                    
	public boolean[]			m_Mi_DeadEnType;
	public int[]				m_Mi_Score;                     
	public int					m_Mi_TotalScore;
	public int					m_Mi_GradePoint;
	public byte					m_Mi_Grade;                        
	public int					m_Mi_DeadEnNum_Zo;
	public int					m_Mi_DeadEnNum_Ha;
	public int					m_Mi_DeadEnNum_Tu;
	public int					m_Mi_DeadEnNum_Dai2;                
	public int					m_Mi_PlTotlaDmg;
	public int					m_Mi_CriticalNum;
	public byte					m_Mi_ItemUsedNum;                  
	public byte					m_Mi_HaveStartItemNum;
	
	public boolean				m_Mi_PlDmgFlg;                     
	public boolean				m_Mi_VibFlg;
	public byte					m_Mi_VibCount;
	public boolean				m_Mi_VibRoomChgFlg;
                        
	public int					m_Sta_TamaNum;                         
	public int					m_Sta_ShotTamaNum; 
	public byte					m_Sta_HelpSiminNum;
	public byte					m_Sta_Status;                          
	public byte[]				m_Sta_Item;
	public byte[]				m_Sta_Wepon;

   Image m_Img_Font;
   BioData m_BioData;

	public int 					m_RandP;	//ランダムテーブル用ポインタ
	public boolean 				m_DataLoadFlg;
	public int 					m_OderIntrType;
	public int 					m_OderBmgNo;
	public int 					m_OderSeNo;
   public int                    m_MainTask;
   public int                    m_PaintTask;
   public int                   m_SubTask;
   public int					m_LoadBackMainTask;
   public int 					m_LoadBackSubTask;
   public int 					m_Pl_AttackWepTask;
   public boolean 				m_OneSecFlg; 
   public int 					m_LoadWaitCount;
   public boolean				m_MainBrakeFlg;
   public boolean 				m_TskChangeFlg;                        
   public int 					m_NowMissionId;
   public int 					m_PlDataNo;
   public int 					m_PlTexNo;
   public int 					m_b_PlDataNo;
   public int					m_IsRoomNo;
   public int 					m_PlFirstTrg;
   public int 					m_PlMutekiTime; 
   public int					m_PlAtkTameTime;             
   public boolean 				m_PlRunFlg;                    
   public int 					m_PlFuriCount;
   public int 					m_b_PlPosX;
   public int 					m_b_PlPosZ;
   public int 					m_PlCurCont; 
   public int 					m_PlCurRot; 
   public int 					m_PlTrgRwNo;
   public boolean 				m_PlBgMoveFlg;
   public boolean 				m_PlRoomMoveFlg;
                   
   public int 					m_PltColNo;                       
   public int 					m_MissionChMax;
   public int 					m_RoomCharMax; 
   public boolean 				m_MisTimeCountFlg;
   public boolean 				m_MisStartFlg;
   public boolean 				m_MisPlayStopFlg;
   public byte					m_MisDrawInfo;
   public int					m_MisInfoCount;
                   
   public boolean[]				m_RoomNameDrawFlg;
   public int 					m_Sit_ActNo;
   public int					m_Sit_ActFrame;
   public int					m_Sit_PosX;
   public int 					m_Sit_PosY;
   public int 					m_Sit_PosZ;
   public boolean 				m_Sit_DrawFlg;
   public boolean 				m_Sit_ActStopFlg;
   public boolean				m_Sit_ActEndFlg;
   public int 					m_KeyMode;
   public boolean 				m_AutoSearchFlg;
   public int 					m_RoomPosNo;
   public int 					m_ChangeRoomType; 
   public int[]					m_BgMoveChId;
   public int[]					m_BgMoveChDis;
   public int[][]				m_BgMoveChVec;
   public int 					m_BgMoveChNum;
   public short[][]				m_AtariPos;                  
                      
   public int					m_KabeNum;
   public boolean[]				m_KirikaeKabeFlg;
   public boolean[]				m_IsKabeCheckFlg;
   public int[][]				m_NaviIcon;                        

   Random			m_Rand;	//ランダム用

	//font描画 
	Font m_Font;
	public int fontHeight;
	public int lineHeight;

	//会話文描画
	public  boolean m_DrawMessFlg;
	public  boolean m_RepDrawMessFlg;
	public  byte m_DrawMessCount;
	public  String m_DrawMessStr1;
	public  String m_DrawMessStr2;
	public  int m_DrawMessPosX;

	public  int m_DrawAnimDmgColCount;

	int[] m_PrimVtx;
	int[] m_Mission;	//ミッション情報格納用バッファ

	//ロードデータ用バッファ
	byte[] m_DataBuf1;
	byte[] m_DataBuf2;

//デバッグ用ルーチン	
	int m_LoadDataPos1;
	int m_LoadDataPos2;
	int m_LoadBufPos1;
	int m_LoadBufPos2;
	int m_MisSettingCnt;
	int m_MisDrawSettingCnt;
	int m_MisMaxSettingCntMax;
	int m_LoadGcWaitCount;
	int m_ReLoadCount;
	int m_Deb_DrawCount1;
	int m_Deb_DrawCount2;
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

	Background weaponPreviewBG;
	String[] meshFilenames;
	private String[] playerTexFiles ;
	private Graphics3D graphics3D ;
	private Camera camera;
	private Light light ;
	private Background background;
	private Image backgroundImage;
	public byte[] roomOverlayImage ;

	//3D Data
	public SkinnedMesh[] characterModels ;
	public Mesh[] gameMeshes;
	private String[] backgroundFileNames;
	int[][] meshItemIndex ;
	private String[] palatteTypes ;
	CompositingMode skinnedMeshcompMode;
	CompositingMode meshDepth ;

	int counter = 0 ;
	
}
