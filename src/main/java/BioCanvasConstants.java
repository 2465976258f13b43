/**
 * Holds int codes in named groups: M_ task ids, P_ ids with their own numbering, mission sub-task
 * ids, and indexes for menus, play modes, mission marks, download results, options and items. A
 * class implementing the interface can use these names unqualified.
 */
public interface BioCanvasConstants {
    /**
     * The negative values keep these two outside the 0-based run of regular task ids below.
     */
    public static final int   M_TSK_ADD		   = -3 ;
    public static final int   M_TSK_LOGO	   = -2 ;
    public static final int   M_TSK_ABOUT		= 18;

//Level 1
    public static final int   M_TSK_INIT       =  0 ;
    /**
     * Together with M_TSK_INIT at 0, these run without a gap to 17, and M_TSK_ABOUT above takes
     * 18.
     */
    public static final int   M_TSK_TITLE      =  1 ;
    public static final int   M_TSK_MENU       =  2 ;
    public static final int   M_TSK_OPT        =  3 ;
    public static final int   M_TSK_PLAY       =  4 ;
    public static final int   M_TSK_EFF_WIPE   =  5 ;
    public static final int   M_TSK_MIS_SEL    =  6 ;
    public static final int   M_TSK_ITM_SEL    =  7 ;
    public static final int   M_TSK_HYOUKA     =  8 ;
    public static final int   M_TSK_WEP_SEL    =  9 ;
    public static final int   M_TSK_ITM_LIST   = 10 ;
    public static final int   M_TSK_ITEM_GET   = 11 ;
    public static final int   M_TSK_RECORDS    = 12 ;
    public static final int   M_TSK_FIRST      = 13 ;
    public static final int   M_TSK_RANKING    = 14 ;
    public static final int   M_TSK_MIS_STORY  = 15 ;
    public static final int   M_TSK_PLAYER_SEL = 16 ;
    public static final int   M_TSK_DOWN_LOAD  = 17 ;

    //付加task処理
    public static final int   M_ERROR_WAIT		= 97 ;
    /**
     * The extra task codes sit apart from the regular run, at 97 to 100 and at 200 and 201.
     */
    public static final int   M_TSK_BACK_TASK	= 98 ;
    public static final int   M_TSK_QUIT_GAME	= 99 ;
    public static final int   M_TSK_DEB_ITEM_GET_SEL	= 100 ;
    public static final int   M_EXIT_CONFIRM	= 200 ;
    public static final int   M_TSK_DEBUG_CHEAT	= 201 ;


//Mission task
    public static final int   MISSION_TSK_INIT   =  0 ;        //ミッション初期化処理
    /**
     * Mission sub-task codes form their own run from 0 to 5. They overlap the values above and
     * need a separate variable.
     */
    public static final int   MISSION_TSK_GAME  	=  1 ;      //通常処理
    public static final int   MISSION_TSK_STATUS  	=  2 ;    //ステータス画面処理
    public static final int   MISSION_TSK_PAUSE  =  3 ;              //ポーズ処理
    public static final int   MISSION_TSK_MENU  	=  4 ;            //メニュー処理
    public static final int   MISSION_TSK_CHANGE_MODE  	=  5 ;    //キャラ、武器選択

//内部変数マスク
    public static final int   P_TSK_ADD		   = -3 ;
    /**
     * The P_ group reuses -3, -2 and 18 from the M_ group for these three names.
     */
    public static final int   P_TSK_LOGO	   = -2 ;
    public static final int   P_TSK_ABOUT		= 18;

//Level 1
    public static final int   P_TSK_NOT_DRAW   =  0 ;
    /**
     * From P_TSK_NOT_DRAW at 0, the P_ ids run to 22 and match the M_ ids only up to 7. After that
     * they differ: HYOUKA, for example, is 8 as an M_ id but 12 as a P_ id, so one cannot stand
     * for the other.
     */
    public static final int   P_TSK_TITLE      =  1 ;
    public static final int   P_TSK_MENU       =  2 ;
    public static final int   P_TSK_OPT        =  3 ;
    public static final int   P_TSK_PLAY       =  4 ;
    public static final int   P_TSK_EFF_WIPE   =  5 ;
    public static final int   P_TSK_MIS_SEL    =  6 ;
    public static final int   P_TSK_ITM_SEL    =  7 ;
    public static final int   P_TSK_MIS_STATUS =  8 ;
    public static final int   P_TSK_MIS_PAUSE  =  9 ;
    public static final int   P_TSK_MIS_MENU   = 10 ;
    public static final int   P_TSK_INIT_LOAD  = 11 ;
    public static final int   P_TSK_HYOUKA     = 12 ;
    public static final int   P_TSK_MIS_STORY  = 13 ;
    public static final int   P_TSK_WEP_SEL    = 14 ;
    public static final int   P_TSK_ITM_LIST   = 15 ;
    public static final int   P_TSK_ITEM_GET   = 16 ;
    public static final int   P_TSK_RECORDS    = 17 ;
    public static final int   P_TSK_FIRST_LOAD = 18 ;
    public static final int   P_TSK_MOVE_FOL_DATA= 19 ;
    public static final int   P_TSK_RANKING    = 20 ;
    public static final int   P_TSK_PLAYER_SEL = 21 ;
    public static final int   P_TSK_DOWN_LOAD  = 22 ;

    //付加変数マスク処理

    public static final int P_TSK_DETA_FOLDA_READ_ERR   = 97 ;
    /**
     * These take the same numbers as the M_ extras, 97 to 100 and 200 and 201, though with
     * different names at 97 to 99.
     */
    public static final int P_TSK_STOP_DRAW   = 98 ;
    public static final int   P_TSK_DETA_CHOSAKU_ERR   = 99 ;
    public static final int   P_TSK_DEB_ITEM_GET_SEL = 100 ;

    public static final int   P_EXIT_CONFIRM=200;
    public static final int   P_TSK_DEBUG_CHEAT	= 201 ;


//■■定数■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
//ＭＥＮＵモード
    public static final int TITLE_MENU_CONTINUE     = 0;
    /**
     * Title menu entries are indexes 0 to 4.
     */
    public static final int TITLE_MENU_NEW_GAME 	= 1;
    public static final int TITLE_MENU_DOWNLOAD		= 2;
    public static final int TITLE_MENU_OPTION		= 3;
    public static final int TITLE_MENU_ABOUT        = 4;

    //メインメニュー
    public static final int MAIN_MENU_MIS_SEL  = 0;
    public static final int MAIN_MENU_ITM_LST  = 1;
    public static final int MAIN_MENU_RECORDS  = 2;
    /**
     * MAIN_MENU_MAX equals the entry count, one past the last index 2, so it can serve as the
     * bound or wrap value for the selection.
     */
    public static final int MAIN_MENU_MAX		= 3;

//ＰＬＡＹモード定数
    public static final int PLAY_MODE_NORMAL	= 0;
    public static final int PLAY_MODE_RECORD	= 1;

//ミッション選択マーク
public static final int MISSION_HED_NON		= 0;    //何もなし
/**
 * Mark codes run from 0 to 5, starting with MISSION_HED_NON at 0.
 */
public static final int MISSION_HED_CLR_A	= 1;    //クリアA
public static final int MISSION_HED_CLR_B	= 2;    //クリアB
public static final int MISSION_HED_CLR_C	= 3;    //クリアC
public static final int MISSION_HED_ROCK	= 4;    //未クリア
public static final int MISSION_HED_CLR_RIREKI  = 5;    //素通り

//ファイルダウン
public static final int FILE_DOWN_IS                = 0;
/**
 * These are listed out of value order: SUCCESS is 1 and ERROR_END is 2, so compare them by name,
 * not by their position in the source.
 */
public static final int FILE_DOWN_ERROR_END         = 2;
public static final int FILE_DOWN_SUCCESS                = 1;

//オプションメニュー
public static final int OPT_MENU_SOUND              = 0;
/**
 * Option entries are indexes 0 to 5.
 */
public static final int OPT_MENU_KEY                = 1;
public static final int OPT_MENU_FOLDA              = 2;
public static final int OPT_MENU_FOLDA_KAKUNIN      = 3;
public static final int OPT_MENU_RETRY              = 4;
public static final int OPT_MENU_END                = 5;

//アイテム
public static final int ITM_USE_CG_NUM              = 20;
public static final int ITM_KEY_CG_NUM              = 28;
public static final int ITM_BOX_SP_NUM              = 10;
public static final int ITM_BOX_NOR_NUM             = 15;
}
