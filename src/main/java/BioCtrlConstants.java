/**
 * Collects int codes for mission control: task ids, action tasks, interrupt and draw states,
 * tuning distances and times, HP thresholds, attack and cancel values, mission number ranges and
 * grades. It also holds index spaces for models, meshes, characters, weapons, 3D data, textures,
 * actions and player and enemy data slots. Most groups are runs of small integers starting at 0,
 * and several carry a MAX or NUM entry equal to their size.
 */
public interface BioCtrlConstants {
//MISSION管理
    public static final int M_TSK_CTR_MIS_SET        =  0;
    /**
     * Starting from M_TSK_CTR_MIS_SET at 0, the control task ids run without a gap to 10.
     */
    public static final int M_TSK_CTR_DATA_LOAD      =  1;
    public static final int M_TSK_CTR_ROOM_SET       =  2;
    public static final int M_TSK_CTR_MIS_START      =  3;    //ミッション開始処理
    public static final int M_TSK_CTR_MAIN           =  4;    //通常処理
    public static final int M_TSK_CTR_MIS_END        =  5;    //戦闘終了処理
    public static final int M_TSK_CTR_MESS_DRAW      =  6;    //死亡処理(仮)
    public static final int M_TSK_CTR_STATE          =  7;
    public static final int M_TSK_CTR_MENU           =  8;
    public static final int M_TSK_CTR_RE_LOAD_DATA   =  9;
    public static final int M_TSK_CTR_CHANGE_BG      = 10;
    //ゲームメイン処理
    public static final int P_TSK_CTR_NOT_DRAW       =  0;
    /**
     * Draw-side task ids form a separate run from 0 to 3.
     */
    public static final int P_TSK_CTR_GAME           =  1;
    public static final int P_TSK_CTR_STATE          =  2;
    public static final int P_TSK_CTR_STOP_DRAW      =  3;    //各タスクからの描画許可待ち



//ACTタスク
    public static final int ACT_TSK_NOT		         =  0;    // 無処理
//キャラ共通
    public static final int ACT_TSK_PL_MOVE	         =  1;    // プレイヤー移動
    /**
     * Action task ids run from ACT_TSK_NOT at 0 to 11. These values repeat numbers used by other
     * groups, so each group needs its own variable.
     */
    public static final int ACT_TSK_PL_ATTACK	     =  2;    // プレイヤー攻撃
    public static final int ACT_TSK_PL_DAMAGE	     =  3;    // プレイヤーダメージ
    public static final int ACT_TSK_EN_TRG_SARCH    =  4;    // 敵あたり判定
    public static final int ACT_TSK_EN_MOVE	         =  5;    // 敵行動
    public static final int ACT_TSK_EN_DAMAGE       =  6;    // 敵ダメージ
    public static final int ACT_TSK_CM_JUMP         =  7;    // プレイヤージャンプ
//攻撃
    public static final int ACT_TSK_CM_ATK_ZO        =  8;
    /**
     * The ZO, TU and HA suffixes on these three recur in the ATK_ and CANCEL_ groups further down.
     */
    public static final int ACT_TSK_CM_ATK_TU        =  9;
    public static final int ACT_TSK_CM_ATK_HA        = 10;

    public static final int ACT_TSK_CM_CHOHATU       = 11;


//割り込み処理
    public static final int ODER_INTR_TYPE_NOT      = 0;
    /**
     * One sequence from 0 to 5 holds both the interrupt types and the two soft-name values, so a
     * single variable can hold either kind.
     */
    public static final int ODER_INTR_TYPE_STATUS   = 1;
    public static final int ODER_INTR_TYPE_MENU     = 2;
    public static final int ODER_INTR_TYPE_MIS_END  = 3;
    public static final int ODER_SOFT_NAME_KAMAE    = 4;
    public static final int ODER_SOFT_NAME_NONE     = 5;
//描画状態
    public static final int DRAW_INFO_NONE           = 0;
    /**
     * Draw states run from 0 to 3, with NONE at 0.
     */
    public static final int DRAW_INFO_START          = 1;
    public static final int DRAW_INFO_CLEAR          = 2;
    public static final int DRAW_INFO_FAIL           = 3;

//●●定数■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■

public static final int BG_MAX                   = 15;

public static final int MW_CHAR_MAX              = 20;
public static final int RW_CHAR_MAX              =  4;    //連携側キャラ
public static final int KABE_NOR_MAX             = 19;
public static final int EFF_HIT_MAX              =  3;
public static final int ITM_MW_MAX               =  5;    //メインウェポン側アイテム
public static final int ITM_RW_MAX               =  5;    //連携側アイテム

//●己登録■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
public static final int ENTRY_CH_PL_NO            =  0;
public static final int ENTRY_RW_PL_NO            =  0;

//●調整用■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
public static final int SETTING_TIME_FIRST        = 38;   //初期フェードタイム
public static final int SETTING_TIME_RE_STATE     = 31;   //退避

public static final int SETTING_RE_LOAD_NUM       =  3;            //掛け直し回数
public static final int SYSTEM_GC_WAIT_TIME       = 20;
public static final int SETTING_TIME_PL_CHANGE     = 0;   //プレイヤーチェンジモードタイム


public static final int CHARA_FIELD_DIS            =200;
//●武器毎の射程チェック距離

public static final int WEP_SHO_S_DIS             = 350;
/**
 * Each _C distance is larger than its plain counterpart: S goes from 350 to 450 (+100), M from 750
 * to 1000 (+250) and L from 1250 to 1600 (+350). Within each set, S < M < L.
 */
public static final int WEP_SHO_M_DIS             = 750;
public static final int WEP_SHO_L_DIS             =1250;

public static final int WEP_SHO_S_DIS_C        = 450;
public static final int WEP_SHO_M_DIS_C        =1000;
public static final int WEP_SHO_L_DIS_C        =1600;

/**
 * Enemy distance thresholds fall from 3200 through 1400 and 800 to 400. Testing the largest first
 * assigns a distance to exactly one band.
 */
public static final int EN_DIS_RUN_TRG            =3200;  //敵が遠くにいる。ＡＩの思考の相違
public static final int EN_DIS_LONG               =1400;  //敵が遠くにいる。ＡＩの思考の相違
public static final int EN_DIS_MIDDLE             = 800;
public static final int EN_DIS_SHORT              = 400;  //至近距離

/**
 * Unlike the enemy set, PL_DIS_LONG is 0, while MIDDLE is 1600 and SHORT is 750.
 */
public static final int PL_DIS_LONG               =   0;  //何もなし
public static final int PL_DIS_MIDDLE             =1600;
public static final int PL_DIS_SHORT              = 750;  //至近距離

public static final int PL_DIS_ITEM_GET           = 340;

/**
 * This value and PL_DIS_NAVI_DRAW below are both 900.
 */
public static final int PL_DIS_BG_MAKIKOMI        = 900;
public static final int PL_DIS_NAVI_DRAW           = 900;  //ナビ表示判定

//●URA_JOB_AI情報■■■■■■■■■■■■■■■■■■■■■
public static final int PL_ATK_KYORI_SHORT        = 0;  //短い
/**
 * Attack reach codes are ordered from 0 (short) to 2 (long).
 */
public static final int PL_ATK_KYORI_MIDDLE       = 1;  //中位い
public static final int PL_ATK_KYORI_LONG         = 2;  //長い


public static final int ID_KEY_MODE_DAI           = 0;
/**
 * Key modes are 0 and 1.
 */
public static final int ID_KEY_MODE_RAJ           = 1;
public static final int ENTRY_WAIT_TIME            = 30; //エントリーでの待ち時間

//ＢＧの状態
public static final int CHANGE_BG_NOT             =   0;  //変更なし
public static final int CHANGE_BG_BG              =   1;  //変更あり
public static final int CHANGE_BG_ROOM            =   2;  //変更あり

public static final int MIS_END_WAIT_TIME         = 30; //ミッション終了時の待ち時間


public static final int VIB_TIME_MAX              = 3;//振動タイム
public static final int DRAW_DMG_ANIM_MAX         = 5;   //ダメージ表示時間

//●主人公のステータス関係■■■■■■■■■■■■■■■■■■■■■■■■■■■
public static final int HP_FINE_MAX              =  200;

/**
 * HP limits fall 200, 100, 60, 20, and STATUS_FINE through STATUS_DANGER (0 to 3) follow the same
 * order. STATUS_POISON, STATUS_VIRUS and STATUS_NOT (4 to 6) have no HP limit here.
 */
public static final int HP_CAUTION1_MAX          =  100;   //通常らしき行動
public static final int HP_CAUTION2_MAX          =   60;
public static final int HP_DANGER_MAX            =   20;

public static final int STATUS_FINE               =  0;
public static final int STATUS_CAUTION1           =  1;
public static final int STATUS_CAUTION2           =  2;
public static final int STATUS_DANGER             =  3;
public static final int STATUS_POISON             =  4;
public static final int STATUS_VIRUS              =  5;
public static final int STATUS_NOT                =  6;

//●バトルAI関係■■■■■■■■■■■■■■■■■■■■■■
public static final int KAMAE_POINT_UE            =  0; //上段
/**
 * Stance codes: UE, NAKA and SITA take 0 to 2, then STAND_KAMAE and KAMAE_STAND take 3 and 4.
 */
public static final int KAMAE_POINT_NAKA          =  1;
public static final int KAMAE_POINT_SITA          =  2;
public static final int KAMAE_STAND_KAMAE         =  3;
public static final int KAMAE_KAMAE_STAND         =  4;

public static final int SEARCH_BEST_NEAR         =  0;    //基本状態
/**
 * Search modes run from 0 to 3, with NEAR at 0.
 */
public static final int SEARCH_BEST_BUKI         =  1;
public static final int SEARCH_BEST_ROT_L        =  2;
public static final int SEARCH_BEST_ROT_R        =  3;

//ジャンプ状態

public static final int JUMP_STAND_JUMP          =  0;
/**
 * Jump codes run from 0 to 2.
 */
public static final int JUMP_JUMP_ING            =  1;
public static final int JUMP_JUMP_STAND          =  2;




//●攻撃関係■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
public static final int ATK_PL_UE                =  0;
/**
 * ATK_PL codes 0 to 3 follow the same UE, NAKA, SITA order as the KAMAE_POINT codes.
 */
public static final int ATK_PL_NAKA              =  1;
public static final int ATK_PL_SITA              =  2;    //基本状態
public static final int ATK_PL_TAIATARI          =  3;

public static final int ATK_ZO_NOR               =  0;
/**
 * ZO attacks take 0 and 1, HA attacks 2 to 6 and TU attacks 7 to 10. The three groups share one
 * space from 0 to 10, and no two of these eleven names share a value.
 */
public static final int ATK_ZO_SP                =  1;

public static final int ATK_HA_NOR               =  2;
public static final int ATK_HA_SP_1              =  3;
public static final int ATK_HA_SP_2              =  4;
public static final int ATK_HA_SP_3              =  5;
public static final int ATK_HA_TUKAMI            =  6;

public static final int ATK_TU_NOR               =  7;
public static final int ATK_TU_D_NOR             =  8;
public static final int ATK_TU_SP                =  9;
public static final int ATK_TU_TUKAMI            = 10;


public static final int SEARCH_ROT_MAX             = 16;

//キャラ攻撃時の待ち時間
public static final int CH_ACT_WAIT               = 30;
//無敵時間
public static final int MUTEKI_TIME               = 10;

//  Ｚ状態：メッセージ表示
public static final int MESSAGE_DRAW_TIME         = 30;


public static final int ATK_ZO_FURIHODOKI         = 4;

//キャンセル管理定数（キャラクター種別）

public static final int CANCEL_ZO_STAND          = 20;
/**
 * CANCEL_ values are grouped by ZO, HA and TU, each with stand, walk, run, damage and attack
 * entries. HA adds a jump entry, and TU adds ATK_D_NOR and CHOHATU entries.
 */
public static final int CANCEL_ZO_WALK           = 20;
public static final int CANCEL_ZO_RUN            = 30;

public static final int CANCEL_ZO_DAMAGE         = 80;

public static final int CANCEL_ZO_ATK_NOR        = 20;
public static final int CANCEL_ZO_ATK_SP         = 20;

public static final int CANCEL_HA_STAND           = 15;
public static final int CANCEL_HA_WALK            = 15;
public static final int CANCEL_HA_RUN             = 20;
public static final int CANCEL_HA_DAMAGE          = 25;
public static final int CANCEL_HA_ATK_NOR        = 20;
public static final int CANCEL_HA_ATK_SP         = 16;
public static final int CANCEL_HA_JUMP            = 8;


public static final int CANCEL_TU_STAND           = 30;
public static final int CANCEL_TU_WALK            = 30;
public static final int CANCEL_TU_RUN             = 80;

/**
 * At 200, CANCEL_TU_DAMAGE is the largest CANCEL_ value.
 */
public static final int CANCEL_TU_DAMAGE        = 200;
public static final int CANCEL_TU_ATK_NOR        = 60;
public static final int CANCEL_TU_ATK_D_NOR      = 60;
public static final int CANCEL_TU_ATK_SP         = 35;

public static final int CANCEL_TU_CHOHATU      = 80;

//ミッション特別スコア
public static final int MIS_SP_SCORE_TIME        = 0;
/**
 * Special score kinds are indexes 0 to 7, and MIS_SP_SCORE_NUM at 8 is their count.
 */
public static final int MIS_SP_SCORE_HP          = 1;
public static final int MIS_SP_SCORE_ATK         = 2;
public static final int MIS_SP_SCORE_ITM         = 3;
public static final int MIS_SP_SCORE_COMBO       = 4;
public static final int MIS_SP_SCORE_CRI         = 5;
public static final int MIS_SP_SCORE_NOUSE       = 6;
public static final int MIS_SP_SCORE_NODMG       = 7;
public static final int MIS_SP_SCORE_NUM         = 8;

public static final int MIS_CLR_FLG_MAX          = 20;

//ミッション種別
public static final int MIS_TYPE_NORMAL          = 0;
/**
 * Mission types run from 0 to 2. The number ranges below use NORMAL, KAKUSI, SP1 and SP2 names.
 */
public static final int MIS_TYPE_SP              = 1;
public static final int MIS_TYPE_KAKUSI          = 2;

//ミッション番号範囲
public static final int MIS_NO_NORMAL_S          = 0;
/**
 * Each start is one past the previous end, so with inclusive ends the ranges cover 0 to 118 with
 * no gap or overlap: 73 NORMAL, 18 KAKUSI, 9 SP1 and 19 SP2 numbers.
 */
public static final int MIS_NO_NORMAL_E          = 72;
public static final int MIS_NO_KAKUSI_S          = 73;
public static final int MIS_NO_KAKUSI_E          = 90;
public static final int MIS_NO_SP1_S             = 91;
public static final int MIS_NO_SP1_E             = 99;
public static final int MIS_NO_SP2_S             = 100;
public static final int MIS_NO_SP2_E             = 118;

//ミッション評価
public static final int MIS_GRADE_NONE           = 0;
/**
 * Grades ascend from NONE at 0 and CAN at 1 to C, B and A at 2, 3 and 4.
 */
public static final int MIS_GRADE_CAN            = 1;
public static final int MIS_GRADE_C              = 2;
public static final int MIS_GRADE_B              = 3;
public static final int MIS_GRADE_A              = 4;

public static final int STA_HAVE_ITEM            = 4;
public static final int STA_HAVE_WEP             = 2;


//メッシュ= アニメーション及び拡縮幅のことである。
//モデル = メッシュ + テクスチャ + ボーン構造 というものが基本らしい
    public static final int  MAX_MODELS		    =  7;   //モデル数

    /**
     * With MODEL_ ids 0 to 6 here, MAX_MODELS above (7) equals their count.
     */
    public static final int  MODEL_PLAYER       =  0;  	//プレイヤー
    public static final int  MODEL_ZOMBIE       =  1;  	//ゾンビ
    public static final int  MODEL_HUNTER       =  2;  	//ハンター
    public static final int  MODEL_NEMESIS      =  3;  	//ＮＥＭ
    public static final int  MODEL_SIMIN        =  4;  	//市民
    public static final int  MODEL_TARGET       =  5;  	//ターゲット
    public static final int  MODEL_HIT_EFFECT      =  6;  	//ヒットエフェクト

    public static final int  MAX_MESH		    =  2;		//メッシュ数
    /**
     * MODEL_MAP and MODEL_ITEM reuse 0 and 1 as a separate index space bounded by MAX_MESH (2).
     * They therefore overlap MODEL_PLAYER and MODEL_ZOMBIE in value.
     */
    public static final int  MODEL_MAP          =  0;  	//地面マップ
    public static final int  MODEL_ITEM         =  1;              //アイテム

    /**
     * MESH_FN_ values 7 to 14 continue past MODEL_HIT_EFFECT at 6.
     */
    public static final int  MESH_FN_SIMIN       =  7;
    public static final int  MESH_FN_ZOMBIE      =  8;
    public static final int  MESH_FN_HUNTER      =  9;
    public static final int  MESH_FN_NEMESIS     = 10;

    public static final int  MESH_FN_AIM         = 11;              //照準
    public static final int  MESH_FN_EFFECT      = 12;              //効果符
    public static final int  MESH_FN_MISSIONMAP  = 13;
    public static final int  MESH_FN_ITEM        = 14;


//キャラクター種別
    public static final int  ID_CH_JIL             =  0;
    /**
     * Character ids run from 0 to 8, and ID_CH_MAX at 9 is their count.
     */
    public static final int  ID_CH_ZONBI           =  1;
    public static final int  ID_CH_HANTA           =  2;
    public static final int  ID_CH_TUISEKI         =  3;
    public static final int  ID_CH_SIMIN_A         =  4;
    public static final int  ID_CH_SIMIN_B         =  5;
    public static final int  ID_CH_CARLOS          =  6;
    public static final int  ID_CH_MIHA            =  7;
    public static final int  ID_CH_NIKO            =  8;
    public static final int  ID_CH_MAX             =  9;

//武器種別
    public static final int  ID_WEP_KNI            =  0;
    /**
     * Weapon ids run from 0 to 6 and have no MAX entry.
     */
    public static final int  ID_WEP_HAN            =  1;
    public static final int  ID_WEP_MAG            =  2;
    public static final int  ID_WEP_SHO            =  3;
    public static final int  ID_WEP_EAG            =  4;

    public static final int  ID_WEP_ASA            =  5;
    public static final int  ID_WEP_GAT            =  6;

//３Ｄデータ種別
    public static final int  ID_3D_PL              =  0;
    public static final int  ID_3D_ZONBI           =  1;
    public static final int  ID_3D_HANTA           =  2;
    public static final int  ID_3D_TUISEKI         =  3;
    public static final int  ID_3D_BG              =  4;
    public static final int  ID_3D_OPT             =  5;
    public static final int  ID_3D_SITE            =  6;
    public static final int  ID_3D_HIT             =  7;
    public static final int  ID_3D_ITM             =  8;

    public static final int  ID_3D_SIMIN           =  9;


    /**
     * Derived from the last id: 9 + 1 = 10, the count of ID_3D_ values 0 to 9. An id added after
     * ID_3D_SIMIN needs this line changed to match.
     */
    public static final int  ID_3D_MAX             = ID_3D_SIMIN + 1;
//テクスチャ数
    public static final int  ID_TEX_PLAYER         =  0;//キャラ種別
    /**
     * Texture ids run from 0 to 2, and ID_TEX_MAX at 3 is their count.
     */
    public static final int  ID_TEX_EN_ALL         =  1;

    public static final int  ID_TEX_BG             =  2;//背景種別
    public static final int  ID_TEX_MAX            =  3;


//アクション種別
    public static final int  ID_ACT_STAND          =  0;
    /**
     * Action ids run without a gap from ID_ACT_STAND at 0 to ID_ACT_DEAD_WAIT at 18.
     */
    public static final int  ID_ACT_WALK           =  1;
    public static final int  ID_ACT_RUN            =  2;
    public static final int  ID_ACT_KAMAE          =  3;
    public static final int  ID_ACT_ATTACK         =  4;
    public static final int  ID_ACT_DAMAGE         =  5;
    public static final int  ID_ACT_DOWN           =  6;
    public static final int  ID_ACT_DOWN_ING       =  7;
    public static final int  ID_ACT_CHOHATU        =  8;
    public static final int  ID_ACT_FURIHODOKI     =  9;
    public static final int  ID_ACT_DEAD           = 10;

    public static final int  ID_ACT_JUMP           = 11;
    public static final int  ID_ACT_BACK           = 12;
    public static final int  ID_ACT_F_RECOVERY     = 13;
    public static final int  ID_ACT_FREE_WALK      = 14;
    public static final int  ID_ACT_FREE_RUN       = 15;
    public static final int  ID_ACT_AIM_MOVE       = 16;
    public static final int  ID_ACT_DOWN_WAIT      = 17;
    public static final int  ID_ACT_DEAD_WAIT      = 18;

    //Player
    public static final int PL_DATA_CH_TYPE     = 0;   //キャラの種類

    /**
     * Player data slots run from 0 to 9, and PL_DATA_MAX at 10 is their count.
     */
    public static final int PL_DATA_HP          = 1;
    public static final int PL_DATA_DEF_NOR     = 2;
    public static final int PL_DATA_DEF_BAT     = 3;

    public static final int PL_DATA_WALK_G      = 4;    //キャラ動作速度
    public static final int PL_DATA_BACK_G      = 5;
    public static final int PL_DATA_RUN_G       = 6;
    public static final int PL_DATA_WALK_D      = 7;
    public static final int PL_DATA_BACK_D      = 8;
    public static final int PL_DATA_RUN_D       = 9;

    public static final int PL_DATA_MAX         = 10;
//============================================================================
//●Enemy関係■■■■■■■■■■■■■■■■■■■■■■■■■■■
	//MOVE
    public static final int EN_DATA_CH_TYPE       = 0;   //キャラの種類

	//HP
    public static final int EN_DATA_HP_MAIN       = 1;   //武器も含まれる
    /**
     * Enemy data slots run from 0 to 11 and have no MAX entry.
     */
    public static final int EN_DATA_HP_HOSEI      = 2;
    public static final int EN_DATA_HP_FOOT       = 3;
	//移動関係
    public static final int EN_DATA_WALK           = 4;    //キャラ動作速度
    public static final int EN_DATA_RUN            = 5;

    public static final int EN_DATA_HEYA_MOVE      = 6;

    //ＡＩ関係
    public static final int EN_DATA_AI_BASIC      = 7;
    public static final int EN_DATA_AI_SEARCH     = 8;

    public static final int EN_DATA_AI_MOVE       = 9;
    public static final int EN_DATA_AI_ATTACK     = 10;

    public static final int EN_DATA_AI_SEA_OUT    = 11;


//ＡＩベーシック
public static final int EN_AI_DEF_FUURAFURA       =  0;
/**
 * Basic AI codes run from 0 to 9.
 */
public static final int EN_AI_DEF_TRG_PL          =  1;
public static final int EN_AI_DEF_TRG_SIMIN       =  2;
public static final int EN_AI_DEF_STAND           =  3;
public static final int EN_AI_DEF_DOWN            =  4;
public static final int EN_AI_DEF_SIMIN           =  5;
public static final int EN_AI_DEF_ZOUEN1          =  6;
public static final int EN_AI_DEF_ZOUEN2          =  7;
public static final int EN_AI_DEF_ZOUEN3          =  8;
public static final int EN_AI_DEF_ZOUEN4          =  9;
//ＡＩサーチ

public static final int EN_AI_TRG_SET_MAE         =  0;
/**
 * Search-target codes run from 0 to 4.
 */
public static final int EN_AI_TRG_SET_NEAR1       =  1;
public static final int EN_AI_TRG_SET_NEAR2       =  2;
public static final int EN_AI_TRG_SET_DMG1        =  3;
public static final int EN_AI_TRG_SET_DMG2        =  4;




//ＡＩアウト

public static final int EN_AI_TRG_OUT_NON         =  0;
/**
 * Target-out codes run from 0 to 4.
 */
public static final int EN_AI_TRG_OUT_CHANGE1     =  1;
public static final int EN_AI_TRG_OUT_CHANGE2     =  2;
public static final int EN_AI_TRG_OUT_MAE         =  3;
public static final int EN_AI_TRG_OUT_RAND        =  4;

}
