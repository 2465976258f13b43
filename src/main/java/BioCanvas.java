/*
 * Runs the game's screens as one full-screen MIDP canvas. Each run() pass reads the keys, calls
 * the screen handler chosen by m_MainTask, repaints, sleeps out the frame and then queues itself
 * again through Display.callSerially. Each handler steps through its own m_SubTask states, and
 * paint() draws whichever screen m_PaintTask names. Handlers hand values to their paint methods
 * through shared scratch fields such as m_IntrPosX, m_IntrPosY, m_IntrData and m_IntrSelInfo, so
 * each screen re-initialises the ones it uses on entry. Lasting progress lives in
 * BioData.m_SaveData: byte 103 + n holds mission n's state, and the mission history is ints at 289
 * + 4k with its count at 329. BioCtrl plays missions and draws 3D, and helpers for frame pacing,
 * soft keys, PNG palette recolouring and text wrapping follow the screens.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Texture2D;
import java.io.IOException;
import java.io.DataInputStream;
import java.io.ByteArrayInputStream;
import java.util.Vector;
import javax.microedition.lcdui.Font;

/**
 * Runnable lets this object be handed to callSerially as its own game-loop step. The implemented
 * constant interfaces supply shared names, and Canvas's KEY_NUM constants are used directly by the
 * key mapping below.
 */
final class BioCanvas extends Canvas implements Runnable, BioSystemConstants, BioCanvasConstants, BioCtrlConstants, BioDataConstants, J_DeviceConstants {

    private static final boolean DEBUG_FREE_MISSION = false;

    private static String[] buffer;
	// 共通タスク
	
	/*** メインタスク:処理内容を決定する ***/
	private int m_MainTask;

	/*** サブタスク:タスク移行時の詳細処理を決定する ***/
	private int m_SubTask;
    /**
     * Sub-state of MisMenu and MisStatus while a mission is interrupted; runMissionPlay sets it to
     * 0 each time it opens either overlay, so both always start from their first state.
     */
    private int m_MissionTask;
    /**
     * Step counter for incremental loading: runWeponSel case 3 passes it to BioCtrl.LoadPlData and
     * advances it on each successful step until it passes 10.
     */
    private int m_LoadTask;
	//描写画面遷移
	
    // メイン
    
	/*** 画面表示タスク:どのページを表示するかを決定する ***/
	private int m_PaintTask;
    // サブ
    
	/*** 画面表示サブタスク:ページの表示詳細処理を決定する ***/
	private int m_PaintSubTask;
    /**
     * Destination for two-step switches. Main task 98 jumps here after BufTerm, and runEffWipe
     * jumps here once its wipe has finished; runMissionPlay and MisMenu set it before a mission
     * ends so the wipe knows where to go.
     */
    private int m_NextTask;

	/*** タスク移行用 ***/
	/*package*/ boolean m_TskChangeFlg = false;
    //描画フレームカウンタ
    
    // フレーム数
    
	public int m_PaintFrameCount=0;		//描写用フレームカウンタ
    // アニメカウンター
    
	/*** 汎用カウンタ ***/
	private int m_Count = 0;
	/**
	 * Second counter reused by several screens. Paint_MissionSel and Paint_Records cycle it
	 * through 0..2 to rebuild the map texture every third frame, and runOption holds the number of
	 * files to move in it.
	 */
	private int m_Count2=0;		//マップ描写用
    private int m_Count3 = 0;
    private int m_BackCount = 0;
    // カラーのカウント
    private int m_ColCount = 0;
    // プレイ形式
    
	/*** ゲーム本編処理判別 ***/
	private int m_PlayMode = 0;
	//スコア描写
	
	// 最新ミッションプレイボーナス評価情報
	private int m_LastMisBoonus1 = 0;
    /**
     * Bonus values shown on the score page. runHyouka sets the first to the cleared-mission count
     * and this one to the number of A-grade missions, and only when the finished mission is a
     * final one; otherwise both stay 0 and are not drawn.
     */
    private int m_LastMisBoonus2 = 0;
    //状態画像
    
    // ＰＬ操作アイコン
    
	/*** プレイヤーステータス画像データ ***/
	Image m_PlStatus;
    /**
     * Strip of title-animation frames cut up by Paint_Title through titleWarpOffsets; if loading
     * fails in the constructor it stays null and the animation is simply skipped.
     */
    Image titleWarpImage;
    //アイテム画像
    Image[] m_ItemImg = new Image[20];
    // アイテム画像
    
	/*** アイテム一覧画面のアイテム画像 ***/
	Image m_ItemList[];
    int m_DlDataNo[] = new int[8];
    int m_DlDataNum = 0;

	/*** 選択中のミッション番号 ***/
	/*package*/ int m_SelMissionNo = 0;
    /**
     * Equipment restriction code of the selected mission, read from column 19 of its CSV row in
     * runMissionStory and passed to CheckItemSoubi by the weapon and item screens.
     */
    int m_SelMisSoubi = 0;
	// バックアップ：グレード
	
	//スペシャルミッションリワード
	int m_b_Mi_Grade=0;					//特殊任務リワード習得前ミッションランク
	// NextMission用
	
    // 次ミッション情報
    
	/*** 次の挑戦ミッション(最大3つ) ***/
	int m_NextMisNo[] = new int[3];
    /**
     * Parallel arrays filled by NextMissionSet, one entry per follow-on mission: its unlock
     * condition (0 none, 1 item, 2 grade) and the attribute that condition tests.
     */
    int m_NextMisCond[] = new int[3];
    int m_NextMisAtb[] = new int[3];
    /**
     * Secret mission offered next to each listed mission, or 0 for none, found by
     * CheckSecretMission; its title text is built into message slots 3..5.
     */
    int m_NextKakusiMisNo[] = new int[3];
	boolean m_NextMisFlg[]=new boolean[3];	//任務課題フラグ
    /**
     * Per listed row, whether the player has switched to the secret mission with left or right;
     * decides which mission number runMissionSel hands on and how CreateMissonMapPlt colours the
     * map.
     */
    boolean m_NextActKakusiMis[] = new boolean[3];
	/**
	 * Count of valid entries in the three next-mission arrays; loops over them must stop here
	 * because the rest may hold stale values.
	 */
	int m_NextMisNum=0;					//次の任務数
	// 情報モード用
	
	//アイテム取得用
	int m_ItemNum=0;				//追加したアイテム数
    /**
     * Special item box: ten cells drawn as a 5 x 2 grid. runItemSel sets cell 0 to -1 so choosing
     * it equips nothing, and fills cells 1..9 from save bytes 230..238.
     */
    byte m_ItemBox_Sp[] = new byte[10];
    /**
     * Normal item box: fifteen cells drawn as a 5 x 3 grid, filled from save bytes 239..253 in
     * runItemSel and written back by runHyouka, so items the player did not carry stay stored.
     */
    byte m_ItemBox_Nor[] = new byte[15];
	/*** バックアップ：選択中の装備 ***/
	byte m_Back_SelSoubi = -1;
	/*** バックアップ：使用武器 ***/
	byte m_Back_SelWepon = 0;
    //選択用ワーク
    
    // イントロ選択情報
    
	//インターフェース
	int[] m_IntrPosX		= new int[5];				//各モードでの選択項目位置
	/**
	 * Scratch cursor rows (and m_IntrPosX above, the columns) shared by every screen. Each handler
	 * resets the entries it uses when it opens, and its paint method reads the same entries.
	 */
	int[] m_IntrPosY		= new int[5];				//各モードでの選択項目位置
	/**
	 * Scratch values passed from a handler to its paint method, for example weapon-list row
	 * indices in runWeponSel, the clear count and completion percentage in runMainMenu, and the
	 * health state in MisStatus.
	 */
	int[] m_IntrData		= new int[14];				//描写用データ
    /**
     * Per weapon slot in runWeponSel, whether the mission's restriction allows that weapon; only
     * allowed slots can be equipped.
     */
    boolean m_IntrFlg[] = new boolean[8];
    int m_IntrCount[] = new int[4];
    /**
     * Cell count of each row of the current selection grid, with m_IntrWakuNumY as the row count;
     * used to clamp the column when the cursor moves to a shorter row.
     */
    int m_IntrWakuNumX[] = new int[4];
    int m_IntrWakuNumY = 0;
    byte m_IntrType = 0;
	/**
	 * Selected entry of the current list or menu. In MisStatus it also picks the row, 0 for
	 * weapons and 1 for items, whose column is then m_IntrPosX[m_IntrSelInfo].
	 */
	int   m_IntrSelInfo		= 0;						//描写用選択モード
    /**
     * Number of weapons the mission allows; Paint_WeponSel chooses its guidance text by whether
     * this is above zero.
     */
    int m_IntrSelNum = 0;
    int m_DwnLoadDrawTask = 0;
    int m_DwnLoadSel = 0;
    /**
     * Target frame period in milliseconds for FPS_update; 58 ms caps the loop at about 17 frames
     * per second (1000 / 58).
     */
    private long FPS_ONE_FRAME_TIME_GAME = 58L;
	//-----------------------------------
	// ＦＰＳ処理
	//-----------------------------------
	private long FPS_one_frame_time = FPS_ONE_FRAME_TIME_GAME;
	private long FPS_timeBegin      = 0;					// 開始時刻 
	private long FPS_timeCur        = 0;					// 現在の時刻 
	/**
	 * Incremented by paint() and copied into FPS_fps once per second by FPS_update, which then
	 * restarts it.
	 */
	private long FPS_frameCnt       = 2;					// フレーム数 
	/**
	 * Holds the finish time of the previous FPS_update, and in between briefly the time elapsed
	 * since that moment.
	 */
	private long FPS_timePast       = 0;					// 過ぎた時間 
    private long FPS_fps = 20;
	/*** コントロールクラス ***/
	
    
    // プレイヤークラスインスタンス取得用
    public BioCtrl m_BioCtrl;
	/*** データクラス ***/
	
    // テキスト・データ読み込みクラスインスタンス
    public BioData m_BioData;

	/*** キー情報 ***/
	public int m_Trg = 0;
	/**
	 * Key bits held at this frame's read, set by J_Dev_KeyRead; m_Trg above holds only the bits
	 * newly pressed since the previous read, which is what menus react to.
	 */
	public int     m_Cont		= 0;	 			 // キー入力(押し続け)
    /**
     * runRecords reads this counter to auto-repeat held left or right: the step repeats once it is
     * at least 12 and a multiple of 3.
     */
    public int m_ContCnt = 0;
    private int m_ContOld = 0;

	public boolean m_VibFlg = false;				   // バイブ
    // クリード後リトライ時の判定
    
	/*** クリア後の処理判別 ***/
	public boolean m_ClrRetryFlg = false;

	/**
	 * Number of rewards queued in m_GetItemNo by SetSpClearGetItem, and below it the index of the
	 * reward runItemGet is showing; runItemGet returns to the main menu when the index reaches the
	 * count.
	 */
	public int m_GetItemNum = 0;

	public int m_GetItemCount = 0;
    public int[] m_GetItemNo = new int[3];
    boolean m_Deb_FreeSel = false;
    int DebCount = 0;
    int[] Deb_No = new int[10];
	//-----------------------------------
	// デバイス処理
	//-----------------------------------
	int KeyValue = 0;
    /**
     * Left and right soft-key captions drawn by paintSoftkeyLabels in the bottom corners;
     * SoftLabel_set replaces them and an empty string hides one.
     */
    String[] softkeyLabels;
    byte[] m_RankData = new byte[15];
    // 操作説明の縦のスクロール用
    
	 
   private int controlScrollTopLine = 0; //コントロールミニプレビュー用情報 - 表示首位行インデックス（＝スクロール位置）
    /**
     * Width in pixels kept for the scroll-arrow icons; text boxes also use it as their top and
     * bottom margin when they compute how many lines fit.
     */
    private int arrowWidth = 11;

    // ミッション表示バーの文字スクロール用
    private int missionHeaderScrollTime;

    // ミッション表示バーの表示タイプ別の色
    private int ColTbl[] = {0x443C85, 0xE6D568, 0xC49E00, 0x8A6400, 0x302840, 0xE40B25};
    private static final int[] CHEAT_CODE = {
        42, 50, 52, 54, 51, 55, 57, 35
    };
    private static int cheatPosition = 0;
    private boolean cheatEnabled = false;
    /**
     * Canvas size captured once in the constructor; getWidth and getHeight return these cached
     * values.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Entry count of the title menu; runTitle sets it to 5 or 4 every frame, depending on whether
     * saved progress exists, before moving the cursor.
     */
    public int TITLE_MENU_MAX = 2;
    /**
     * Image drawn full-screen by paintMelvinorAdd; runExitConfirm loads it when the player
     * confirms leaving.
     */
    private Image last;

    /**
     * Builds the controller and data objects around this canvas, initialises data, sound and
     * fonts, and leaves the loop in the logo task. BioData.Init runs before BioCtrl.Init, which
     * takes the initialised data object.
     */
    public BioCanvas() {
        m_BioCtrl = new BioCtrl(this);
        m_BioData = new BioData(this);

        // Full-screen mode is set before the size is read at the end of the constructor, so the
        // cached width and height are taken after the switch.
        super.setFullScreenMode(true);
        m_PaintTask = -2;

        int a_RandP = 356212;
        m_BioData.Init(0, a_RandP);
        m_BioCtrl.Init(m_BioData);
        m_BioCtrl.m_NowMissionId = 0;
        // -1 marks an empty box cell; runItemSel refills both boxes from the save before they are
        // used.
        for (int i = 0; i < 10; i++) {
            m_ItemBox_Sp[i] = -1;
        }
        for (int i = 0; i < 15; i++) {
            m_ItemBox_Nor[i] = -1;
        }
        m_NextMisNum = 0;
        for (int i = 0; i < 3; i++) {
            m_NextMisNo[i] = 0;
            m_NextMisCond[i] = 0;
            m_NextMisAtb[i] = 0;
            m_NextKakusiMisNo[i] = 0;
            m_NextActKakusiMis[i] = false;
            m_NextMisFlg[i] = false;
        }
        // Must exist before the first SoftLabel_set call, which writes into it.
        softkeyLabels = new String[2];
        SoftLabel_set(0, "");
        SoftLabel_set(1, "");
        m_BioCtrl.a_Sound_init(m_BioData);
        m_MainTask = -2; //at first comes the logo task
        screenWidth = super.getWidth();
        screenHeight = super.getHeight();
        // A missing image only disables the title animation; Paint_Title checks for null before
        // drawing it.
        try {
            titleWarpImage = Image.createImage("/Title_warp.png");
        } catch (Exception ex) {
            printException("Loading titleWarpImage: " + ex);
        }

        // The logo action group and ActionGroup's shared image table are released by
        // runMelvinorLogo once both logo parts have played.
        logo = new ActionGroup("/logo.bin");
        logoCount = 0;
        m_BioCtrl.loadFontImage();
        
        System.gc();
    }

    /**
     * Return the size cached at construction instead of asking Canvas, so every layout calculation
     * uses one fixed size.
     */
    public int getWidth() {
        return screenWidth;
    }

    public int getHeight() {
        return screenHeight;
    }

    public boolean showEnding = false;
    int advertFrameCounter;

    private void runDebugKeys(int key) {
    }

    /**
     * Key 5 resumes from pause. The key is still recorded below, so that same press can also
     * appear as a trigger on the first resumed frame.
     */
    protected void keyPressed(int key) {
        if (pause) {
            if (key == KEY_NUM5) {
                pause = false;
            }
        }
        runDebugKeys(key);

        // Presses set bits and keyReleased clears them, so KeyValue is the set of keys currently
        // held; J_Dev_KeyRead samples it once per frame.
        KeyValue |= getBinKey(key);
    }

    /**
     * Releasing a key whose code getBinKey does not know clears nothing, because its bit is 0.
     */
    protected void keyReleased(int key) {
        KeyValue &= ~getBinKey(key);
    }

    /**
     * Maps a key code to one bit so several held keys fit in one int. Number keys 0..9 take bits
     * 0x1..0x200, star 0x400 and pound 0x800. Codes -1..-7 map to the bits the handlers treat as
     * up 0x1000, down 0x8000, left 0x2000, right 0x4000, select 0x10000, soft key 1 0x20000 and
     * soft key 2 0x40000. Unknown codes give 0.
     */
    private int getBinKey(int key) {
        int binKey = 0;
        switch (key) {
            case KEY_NUM0:
                binKey = 0x1;
                break;
            case KEY_NUM1:
                binKey = 0x2;
                break;
            case KEY_NUM2:
                binKey = 0x4;
                break;
            case KEY_NUM3:
                binKey = 0x8;
                break;
            case KEY_NUM4:
                binKey = 0x10;
                break;
            case KEY_NUM5:
                binKey = 0x20;
                break;
            case KEY_NUM6:
                binKey = 0x40;
                break;
            case KEY_NUM7:
                binKey = 0x80;
                break;
            case KEY_NUM8:
                binKey = 0x100;
                break;
            case KEY_NUM9:
                binKey = 0x200;
                break;
            case KEY_STAR:
                binKey = 0x400;
                break;
            case KEY_POUND:
                binKey = 0x800;
                break;
            case -1:
                binKey = 0x1000;
                break;
            case -2:
                binKey = 0x8000;
                break;
            case -3:
                binKey = 0x2000;
                break;
            case -4:
                binKey = 0x4000;
                break;
            case -5:
                binKey = 0x10000;
                break;
            case -6:
                binKey = 0x20000;
                break;
            case -7:
                binKey = 0x40000;
                break;

        }

        return binKey;
    }

    /**
     * Set by hideNotify and cleared only by keyPressed with key 5. While it is set, run does
     * nothing but reschedule itself and paint draws the pause notice.
     */
    private boolean pause = false;

    /**
     * One step of the game loop. It runs on the display thread via callSerially, re-queues itself
     * at every exit, and therefore must never block for long except for the deliberate sleeps in
     * FPS_update and some handlers.
     */
    public void run() {
        // Paused: skip logic and repaint but keep the callSerially chain alive, so the loop
        // continues as soon as pause clears.
        if (pause) {
            try {
                Thread.sleep(5);
            } catch (Exception ex) {
            }
            Display.getDisplay(BioMain.app).callSerially(this);
            return;
        }
        // Keys are sampled even while waiting on the handshake below, so a press made during that
        // frame counts as a trigger only then; by the next handler step it is merely held.
        J_Dev_KeyRead();
        // A handler that sets m_TskChangeFlg to false is held here until paint() has run once and
        // set it back. The repaint queued at the end of that same pass completes the handshake, so
        // at least one paint separates the two steps.
        if (m_TskChangeFlg == false) {
            try {
                Thread.sleep(5);
            } catch (Exception ex) {
            }
            Display.getDisplay(BioMain.app).callSerially(this);
            return;
        }

        // Dispatch on the current screen; each handler advances its own m_SubTask and may change
        // m_MainTask, which takes effect on the next pass.
        switch (m_MainTask) {
            case -3:
                runMelvinorAdd();
                break;
            case -2:
                runMelvinorLogo();
                break;
            case 0:
                runInit();
                break;
            case 1:
                runTitle();
                break;
            case 2:
                runMainMenu();
                break;
            case 3:
                runOption();
                break;
            case 4:
                runMissionPlay();
                break;
            case 5:
                runEffWipe();
                break;
            case 6:
                runMissionSel();
                break;
            case 7:
                runItemSel();
                break;
            case 8:
                runHyouka();
                break;
            case 9:
                runWeponSel();
                break;
            case 10:
                runItemList();
                break;
            case 11:
                runItemGet();
                break;
            case 12:
                runRecords();
                break;
            case 15:
                runMissionStory();
                break;
            case 16:
                runPlayerSelect();
                break;
            case 18:
                runAbout();
                break;

            // Two-step switch: free shared buffers once, then enter m_NextTask. m_SubTask is not
            // touched here, so whoever set 98 resets it.
            case 98:
                BufTerm();
                m_MainTask = m_NextTask;
                break;
            case 100:
                runDebTuikaGet();
                break;

            case 200:
                runExitConfirm();
                break;
            case 201:
                runDebugScreen();
                break;

        }
        // repaint only queues a paint; FPS_update then sleeps out the rest of the frame period
        // before the next pass is queued.
        repaint();
        FPS_update();
        // While BioCtrl reports a data load in progress, collect garbage every frame and yield
        // briefly to keep the heap low.
        if (m_BioCtrl.m_DataLoadFlg) {
            System.gc();

            try {
                Thread.sleep(1L);
            } catch (Exception e) {
            }

        }
        // Queue the next pass on the display thread; this chain is the game loop.
        Display.getDisplay(BioMain.app).callSerially(this);
    }

    /**
     * When the canvas is hidden during mission play, BioCtrl is forced into its task 7 with the
     * break flag set and the player reset. In every case the held keys are dropped and the loop
     * pauses until key 5.
     */
    protected void hideNotify() {
        boolean flg = m_BioCtrl.m_LoadBgmPlay;
        m_BioCtrl.m_LoadBgmPlay = flg;

        // Mission play is identified by main task 4, sub-task 1 (BioCtrl running) and BioCtrl's
        // own task 4.
        if (m_MainTask == 4  // GAME PLAY?
                && m_SubTask == 1
                && m_BioCtrl.m_MainTask == 4)
        {
            m_BioCtrl.m_MainBrakeFlg = true;
            m_BioCtrl.m_MainTask = 7;
            m_BioCtrl.m_PaintTask = 0;
            m_BioCtrl.m_TskChangeFlg = false;
            m_BioCtrl.m_SubTask = 0;
            m_BioCtrl.resetPlayer();
        }

        // Clearing KeyValue keeps keys that were held at the moment of hiding from staying set
        // after resume.
        KeyValue = 0x00000000;
        pause = true;
    }

    protected void showNotify() {
    }
    /**
     * Logo animation played by runMelvinorLogo; logoCount selects the part: 0 plays action 0, 2
     * plays action 1.
     */
    private ActionGroup logo;
    private int logoCount;

    /**
     * Plays the two logo parts one after the other; after the second, frees the logo, loads the
     * texts and hands over to the loading task.
     */
    private void runMelvinorLogo() {
        switch (logoCount) {
            case 0: //shows first part of the logo
                logo.playAction(0, 1);
                if (logo.isEnd(0)) {
                    logoCount = 2;
                }
                break;
            case 2: //shows second part of the logo
                logo.playAction(1, 1);
                if (logo.isEnd(1)) {
                    // Both parts are done: release the logo and ActionGroup's static image table
                    // so their images can be collected before the large loads that follow.
                    logo = null;
                    ActionGroup.imageTable.clear();
                    ActionGroup.imageTable = null;
                    m_SubTask = 0;
                    m_LoadTask = 0;
                    m_BioData.loadText();
                    m_MainTask = 0; //the next task, the loading
                    m_PaintTask = 0;
                }
                break;
        }
    }

    /**
     * Shown after the exit confirmation: soft key 1 calls getMoreGames, which ends the application
     * after its platform request, and soft key 2 exits directly.
     */
    private void runMelvinorAdd() {
        m_PaintTask = -3;
        if ((m_Trg & 0x20000) != 0) {
            getMoreGames();
        } else if ((m_Trg & 0x40000) != 0) {
            BioMain.app.DoExitApp();
        }
    }
    int characterFrames = 0;
    int advertImageY;
    Random random = new Random();
    /**
     * Per title-animation frame 0..4: row 0 is the target x, row 1 the width and row 2 the source
     * x inside titleWarpImage.
     */
    int[][] titleWarpOffsets = new int[][]{{10, 12, 66, 111, 156}, {38, 85, 68, 43, 68}, {0, 38, 123, 191, 234}};
    int titleWarpFrame = 0;
    boolean titleWarpDir = true;
    String[] cheatLabels = {"1: Print Debug", "2: Win mission", "3: Get all items", "4: Unlock all missions", "5: Infinite ammo", "6: Invincible", "7: Stop Timer", "8: clear memory", "", "9: Return to game"};
    /**
     * Toggles set by runDebugScreen: key 2 sets index 0, keys 5..7 flip indices 2..4, and
     * paintDebugScreen shows those three next to labels 4..6.
     */
    boolean[] cheats = new boolean[5];
    /**
     * Task and paint state to which key 9 of the debug screen returns.
     */
    int prePaintState;
    int preRunState;
    /**
     * Briefing text and its wrapped lines, cached between frames; runMissionStory clears both
     * whenever a new briefing opens.
     */
    private String missonText = null;
    private String[] missonLines = null;
    /**
     * About text split into lines, and the y position of its first line as it scrolls in
     * paintAbout.
     */
    private String[] text;
    private int painty;
    Image effectsImage;
    /**
     * PNG bytes of the map image, palette-edited in place by CreateMissonMapPlt; effectsImage
     * above is the decoded result used as the map texture.
     */
    byte[] effectsBytes = null;
    /**
     * Lookup table for the PNG CRC, filled once on first use by makeCRCTable.
     */
    long[] crcTable = new long[256];
    boolean crcTableComputed = false;

    private void paintMelvinorAdd(Graphics g) {
        g.drawImage(last, 0, 0, 0);

    }

    /**
     * Loads start-up data one step per frame, so each heavy load is followed by a paint of the
     * progress bar and a collection. Cases 0..7 run in order, case 8 restores owned downloadable
     * items and case 99 enters the title. An exception is swallowed; because m_SubTask had not
     * advanced, the same step is tried again next frame.
     */
    private void runInit() {
        try {
            int i;
            switch (m_SubTask) {
                case 8:
                    // An item counts as owned when its downloaded data is present
                    // (CheckDlDataIsFolda) and its save byte at 337 + download number is at least
                    // 1.
                    for (i = 0; i < m_BioData.m_DlItemOrderTbl.length; i++) {
                        int itm_id = m_BioData.m_DlItemOrderTbl[i];
                        if (CheckDlDataIsFolda(m_BioData.m_DlItemOrderTbl[i])
                                && m_BioData.m_SaveData[337 + m_BioData.GetDownLoadDataNo(itm_id)] >= 1) {
                            m_BioData.SetSaveHaveItem(itm_id);
                        }
                    }
                    m_SubTask = 99;
                    break;
                case 0: {
                    m_BioData.initText();
                    getAboutText();
                    // Restore the data folder id, key mode, and the chosen character and costume;
                    // runPlayerSelect writes save bytes 100 and 101.
                    m_BioData.m_fol_id = m_BioData.m_SaveData[1];
                    m_BioCtrl.m_KeyMode = m_BioData.m_SaveData[3];
                    m_BioCtrl.m_PlDataNo = m_BioData.m_SaveData[100];
                    m_BioCtrl.m_PlTexNo = m_BioData.m_SaveData[101];

                    m_Count = 0;
                    m_PaintTask = 11;
                    m_PaintSubTask = 0;

                    // Record slot 2 is cleared here, then before each LoadData call it is filled
                    // with a resource file, and it is cleared again afterwards.
                    m_BioData.WriteRecord(2, null);
                    m_SubTask++;
                    break;
                }

                case 1: {
                    m_BioData.WriteRecord(2, m_BioData.GetFileData(46, -1));
                    m_SubTask++;
                    System.gc();
                    break;
                }
                case 2: {
                    m_BioCtrl.LoadData(0, 0);
                    m_BioData.WriteRecord(2, null);
                    System.gc();
                    // m_Count counts finished load groups; Paint_InitLoad draws 40 pixels per
                    // unit, so the three increments in cases 2, 4 and 7 fill the 120-pixel bar.
                    m_Count++;
                    m_SubTask++;
                    break;
                }
                case 3: {
                    m_BioData.WriteRecord(2, m_BioData.GetFileData(47, -1));
                    m_SubTask++;
                    System.gc();
                    break;
                }
                case 4: {
                    m_BioCtrl.LoadData(1, 0);
                    m_BioData.WriteRecord(2, null);
                    System.gc();
                    m_Count++;
                    m_SubTask++;
                    break;
                }
                case 5: {
                    m_BioCtrl.LoadData(2, 0);
                    m_BioData.WriteRecord(2, null);
                    System.gc();
                    m_SubTask++;
                    break;
                }
                case 6: {
                    m_BioData.WriteRecord(2, m_BioData.GetFileData(48, -1));
                    m_SubTask++;
                    System.gc();
                    // falls through to load the item images in the same step
                }

                case 7: {
                    try {
                        // Item icons 0..16 fill slots 0..16 of m_ItemImg; a failure leaves the
                        // rest null but loading still moves on.
                        for (i = 0; i < 17; i++) {
                            m_ItemImg[i] = m_BioData.GetImage(m_BioData.GetFileData(35, i));
                        }

                        // Resource entries 50..52 go to slots 17..19; slot 19 is the picture
                        // Paint_ItemSel draws for the empty special cell 0.
                        m_ItemImg[17] = m_BioData.GetImage(m_BioData.GetFileData(35, 50));
                        m_ItemImg[18] = m_BioData.GetImage(m_BioData.GetFileData(35, 51));
                        m_ItemImg[19] = m_BioData.GetImage(m_BioData.GetFileData(35, 52));
                    } catch (Exception e) {
                    }

                    m_Count++;
                    System.gc();
                    m_SubTask++;
                    break;
                }
                // Final step: free the record slot and enter the title with fresh sub-states.
                case 99: {
                    m_BioData.WriteRecord(2, null);
                    System.gc();
                    m_MainTask = 1; //THE TITLE
                    m_PaintTask = 0;
                    m_SubTask = 0;
                    m_PaintSubTask = 0;
                    break;
                }
            }
        } catch (Exception ex) {
            printException("runInit: " + ex);
        }
    }

    /**
     * Title screen. Case 0 picks the five-entry menu (case 1) once save byte 0 is 1, otherwise the
     * four-entry menu (case 2). Cases 3 and 4 are yes/no prompts, case 99 waits for one paint, and
     * case 100 leaves for the main menu or character select.
     */
    private void runTitle() {
        boolean check = false;
        switch (m_SubTask) {
            // The status image loaded here is dropped in case 100 before leaving.
            case 0: {
                m_PlStatus = m_BioData.GetImage(m_BioData.GetFileData(45, -1));

                m_IntrSelInfo = 0;
                m_PaintTask = 1; //title
                if (m_BioData.m_SaveData[0] == 1) {
                    m_SubTask += (1);
                } else {
                    m_SubTask += (2);

                }

                SoftLabel_set(0, "选择");
                SoftLabel_set(1, m_BioData.text[315]);
                System.gc();
                break;
            }
            case 1: {
                TITLE_MENU_MAX = 5;
                m_IntrSelInfo = SelectCursolY(m_IntrSelInfo, TITLE_MENU_MAX);
                if (((m_Trg & 0x10000) != 0) //--> selection OK
                        || ((m_Trg & 0x20000) != 0)) {
                    m_IntrPosY[0] = 0;
                    switch (m_IntrSelInfo) {
                        case 0:
                        {
                            // First entry: when a mission history exists (count at 329), ask a
                            // yes/no question in case 3 first; otherwise continue straight away.
                            if (m_BioData.GetSaveDataInt(329) > 0) {
                                m_SubTask = 3;
                                SoftLabel_set(0, "");
                                SoftLabel_set(1, "");
                            } else {
                                m_SubTask = 99;
                            }
                            break;
                        }

                        // Second entry: with saved progress, confirm in case 4 before anything is
                        // reset in case 100.
                        case 1: {
                            if (m_BioData.m_SaveData[0] == 1) {
                                m_SubTask = 4;
                                SoftLabel_set(0, "");
                                SoftLabel_set(1, "");
                            } else {
                                m_SubTask = 99;
                            }
                            break;
                        }

                        case 2: { //-->"MORE GAMES"
                            getMoreGames();
                            break;
                        }
                        // Settings, reached through the buffer-freeing switch of main task 98.
                        case 3: {
                            m_MainTask = 98;
                            m_NextTask = 3;
                            m_PaintTask = 0;
                            m_SubTask = 0;
                            break;

                        }
                        // About screen; painty is reset so the credits start scrolling from
                        // mid-screen.
                        case 4: {
                            m_MainTask = 98;
                            m_NextTask = 18;
                            m_PaintTask = 18;
                            painty = screenHeight / 2;
                            SoftLabel_set(0, m_BioData.text[321]);
                            SoftLabel_set(1, "");
                            break;

                        }
                    }
                } else if ((m_Trg & 0x40000) != 0)
                {
                    // Soft key 2 opens the exit confirmation, with the cursor on the second
                    // choice.
                    m_MainTask = 200;
                    m_PaintTask = 0;
                    m_IntrPosY[0] = 1;
                    SoftLabel_set(0, m_BioData.text[194]);
                    SoftLabel_set(1, m_BioData.text[195]);
                }
                break;
            }
            case 2: {
                TITLE_MENU_MAX = 4;
                m_IntrSelInfo = SelectCursolY(m_IntrSelInfo, TITLE_MENU_MAX);
                if (((m_Trg & 0x10000) != 0) //--> selection OK
                        || ((m_Trg & 0x20000) != 0)) {
                    // The fresh-save menu lacks the first entry of the full menu, so the cursor is
                    // shifted by one to reuse the full menu's numbering. Its first entry sets
                    // m_IntrSelInfo to 1, so case 100 takes the reset path.
                    switch (m_IntrSelInfo + 1) {
                        case 1:
                        {
                            m_IntrSelInfo = 1;
                            m_SubTask = 99;
                            break;
                        }
                        case 2: { //-->"MORE GAMES"
                            getMoreGames();
                            break;
                        }
                        case 3: {
                            m_MainTask = 98;
                            m_NextTask = 3;
                            m_PaintTask = 0;
                            m_SubTask = 0;
                            break;
                        }
                        case 4: {
                            m_MainTask = 98;
                            m_NextTask = 18;
                            m_PaintTask = 18;
                            painty = screenHeight / 2;
                            SoftLabel_set(0, m_BioData.text[321]);
                            SoftLabel_set(1, "");
                            break;
                        }
                    }
                } else if ((m_Trg & 0x40000) != 0)
                {
                    m_MainTask = 200;
                    m_PaintTask = 0;
                    m_IntrPosY[0] = 1;
                    SoftLabel_set(0, m_BioData.text[194]);
                    SoftLabel_set(1, m_BioData.text[195]);
                }
                break;
            }
            case 3: {
                // Yes/no: choice 1 clears the mission history with SaveRirekiClr and choice 0
                // calls a_Sound_dmg_term; both then continue to case 99.
                m_IntrPosY[0] = SelectCursolY(m_IntrPosY[0], 2);
                if ((m_Trg & 0x10000) != 0) { //--> selection OK
                    if (m_IntrPosY[0] == 1)
                    {
                        m_BioData.SaveRirekiClr();
                    } else {
                        m_BioCtrl.a_Sound_dmg_term();
                    }

                    m_SubTask = 99;
                }
                break;

            }
            case 4: {
                // Choice 0 goes on to case 99 and the reset in case 100; any other choice returns
                // to the menu with its labels restored.
                m_IntrPosY[0] = SelectCursolY(m_IntrPosY[0], 2);
                if ((m_Trg & 0x10000) != 0) { //--> selection OK
                    if (m_IntrPosY[0] == 0) {
                        m_SubTask = 99;
                        break;
                    }
                    m_SubTask = 1;
                    SoftLabel_set(0, "选择");
                    SoftLabel_set(1, m_BioData.text[315]);
                }
                break;
            }
            // Marks the save as started (byte 0 = 1) so later launches get the full menu.
            // Continuing with a history loads the character's a_Sound_dmg_load data and goes to
            // the main menu. Otherwise, and after a reset, the character screen opens only if any
            // of items 40, 41 or 45 is owned.
            case 100: {
                m_PlStatus = null;
                m_BioData.m_SaveData[0] = 1;
                switch (m_IntrSelInfo) {
                    case 0:
                        if (m_BioData.GetSaveDataInt(329) > 0) {
                            m_BioCtrl.a_Sound_dmg_load(m_BioData, BioData.m_PlWepList[m_BioCtrl.m_PlDataNo][0]);
                            m_MainTask = 2;
                            break;
                        }
                        if (checkExtraJillTextures()) {
                            m_MainTask = 16;
                            break;
                        }
                        m_MainTask = 2;
                        break;
                    case 1:
                        m_Deb_FreeSel = false;
                        m_BioData.SaveAllReset();
                        if (checkExtraJillTextures()) {
                            m_MainTask = 16;
                            break;
                        }
                        m_MainTask = 2;
                        break;
                }
                // Half-second pause, then the save is written.
                try {
                    Thread.sleep(500L);
                } catch (Exception e) {
                }
                m_BioData.SaveGameData();
                m_SubTask = 0;
                m_Count = 0;
                System.gc();
                break;

            }
            // Blank the labels and paint, and force one paint before case 100 runs.
            case 99: {
                SoftLabel_set(0, "");
                SoftLabel_set(1, "");
                m_PaintTask = 0;
                m_TskChangeFlg = false;
                m_SubTask++;
                break;
            }
            case 101: {
                SoftLabel_set(0, m_BioData.text[317]);
                SoftLabel_set(1, "");
                break;

            }
        }

        // Sub-task 101 waits for soft key 1, which returns to the title.
        if (m_SubTask == 101) {
            SoftKeyProc(1, -1);
        }
    }

    /**
     * Asks the platform to open an external page and then ends the application whatever the
     * outcome; the return value is false in every case.
     */
    public boolean getMoreGames() {
        boolean exit = true;
        try {
            ((MIDlet) BioMain.app).platformRequest("http://games.example");
        } catch (Exception ex) {
            exit = false;
        }
        BioMain.app.DoExitApp();
        return false;
    }

    /**
     * True when any of items 40, 41 or 45 is owned. The same items unlock costumes 1..3 in
     * runPlayerSelect, so without them the character screen would offer nothing and is skipped.
     */
    private boolean checkExtraJillTextures() {
        if (m_BioData.CheckSaveHaveItem(40)) {
            return true;
        }
        if (m_BioData.CheckSaveHaveItem(41)) {
            return true;
        }
        if (m_BioData.CheckSaveHaveItem(45)) {
            return true;
        }
        return false;
    }


	/****************************
	*
	* プレイヤー選択画面
	*
	****************************/
	private void runPlayerSelect() {
		// Indices into m_IntrPosX: slot 0 holds the roster position, slot 1 the costume.
		final int PSEL_TOP     = 0;
		final int PSEL_MAIN    = 1;

		switch (m_SubTask) {
			/*** 画面呼び出し ***/
			case 0:
				/*** 初期状態として先頭のプレイヤーを表示しておく ***/
				m_BioCtrl.m_PlDataNo = 0;
				m_BioCtrl.m_PlTexNo = 0;
				m_PlStatus = m_BioData.GetImage(
					m_BioData.GetFileData(36, m_BioData.m_PlWepList[m_BioCtrl.m_PlDataNo][0])
				);
				m_IntrPosX[PSEL_TOP] = 0;
				m_IntrPosX[PSEL_MAIN] = 0;
				// Roster: entry 0 (character 0) is always playable; entries 1..3 hold characters
				// 6, 7 and 8 when items 35, 36 and 37 are owned, otherwise -1, which
				// Paint_PlayerSelect draws as locked.
				m_IntrData[0] = 0;
				if (m_BioData.CheckSaveHaveItem(35)) {
					m_IntrData[1] = 6;
				} else {
					m_IntrData[1] = -1;
				}
				if (m_BioData.CheckSaveHaveItem(36)) {
					m_IntrData[2] = 7;
				} else {
					m_IntrData[2] = -1;
				}
				if (m_BioData.CheckSaveHaveItem(37)) {
					m_IntrData[3] = 8;
				} else {
					m_IntrData[3] = -1;
				}
				m_IntrData[4] = 0;
				m_PaintTask = 21;
				m_SubTask++;
				SoftLabel_set(0, "\u9009\u62e9");
				SoftLabel_set(1, m_BioData.text[317]);
				break;
			/*** メイン処理 ***/
			case 1:
				// Confirming is ignored while the roster entry is locked.
				if (((m_Trg & 0x10000) != 0) || ((m_Trg & 0x20000) != 0)) {
					if (m_IntrData[m_IntrPosX[PSEL_TOP]] >= 0) {
						m_PaintTask = 0;
						m_SubTask = 99;
					}
				}
				/*** 先頭のプレイヤー選択時は衣装を切り替える ***/
				if (m_IntrPosX[PSEL_TOP] == 0) {
					// Step left, up to four times, to the previous available costume. Costume 0 is
					// always allowed, so the loop stops within one lap. Example: from costume 3
					// with only item 40 owned, left tries 2 (not owned) and stops at 1.
					if ((m_Trg & 0x2000) != 0) {
						for (int i = 0; i < 4; i++) {
							m_IntrPosX[PSEL_MAIN]--;
							if (m_IntrPosX[PSEL_MAIN] < 0) {
								m_IntrPosX[PSEL_MAIN] = 3;
							}
							if ((m_IntrPosX[PSEL_MAIN] == 0) ||
								((m_IntrPosX[PSEL_MAIN] == 1) && (m_BioData.CheckSaveHaveItem(40))) ||
								((m_IntrPosX[PSEL_MAIN] == 2) && (m_BioData.CheckSaveHaveItem(41))) ||
								((m_IntrPosX[PSEL_MAIN] == 3) && (m_BioData.CheckSaveHaveItem(45)))
							) {
								break;
							}
						}
					} else if ((m_Trg & 0x4000) != 0) {
						for (int i = 0; i < 4; i++) {
							// The same to the right, wrapping 3 back to 0.
							m_IntrPosX[PSEL_MAIN] = (m_IntrPosX[PSEL_MAIN] + 1) % 4;
							if ((m_IntrPosX[PSEL_MAIN] == 0) ||
								((m_IntrPosX[PSEL_MAIN] == 1) && (m_BioData.CheckSaveHaveItem(40))) ||
								((m_IntrPosX[PSEL_MAIN] == 2) && (m_BioData.CheckSaveHaveItem(41))) ||
								((m_IntrPosX[PSEL_MAIN] == 3) && (m_BioData.CheckSaveHaveItem(45)))
							) {
								break;
							}
						}
					}
					// The costume is previewed immediately through BioCtrl's texture number.
					m_BioCtrl.m_PlTexNo = m_IntrPosX[PSEL_MAIN];
				}
				// Soft key 2 returns to the title.
				SoftKeyProc(-1, 1);
				break;
			/*** 画面破棄 ***/
			case 99:
				SoftLabel_set(0, "");
				SoftLabel_set(1, "");
				m_PaintTask = 0;
				m_TskChangeFlg = false;
				m_SubTask++;
				break;
			/*** タスク移行 ***/
			case 100:
				// The flag makes run collect garbage every frame until case 101 clears it.
				m_BioCtrl.m_DataLoadFlg = true;
				m_PlStatus = null;
				m_BioCtrl.a_Sound_dmg_term();
				// Find the first weapon-list row whose character column equals the chosen roster
				// value; that row becomes the starting weapon data.
				for (int i = 0; i < m_BioData.m_PlWepList.length; i++) {
					if (m_BioData.m_PlWepList[i][0] == (byte)m_IntrData[m_IntrPosX[PSEL_TOP]]) {
						m_BioCtrl.m_PlDataNo = i;
						break;
					}
				}
				// Characters 6, 7 and 8 use the fixed textures 4, 5 and 6 instead of a selectable
				// costume.
				switch (m_BioData.m_PlWepList[m_BioCtrl.m_PlDataNo][0]) {
					case 6:
						m_BioCtrl.m_PlTexNo = 4;
						break;
					case 7:
						m_BioCtrl.m_PlTexNo = 5;
						break;
					case 8:
						m_BioCtrl.m_PlTexNo = 6;
						break;
				}
				/*** セーブデータにも反映させておく ***/
				m_BioData.m_SaveData[100] = (byte)m_BioCtrl.m_PlDataNo;
				m_BioData.m_SaveData[101] = (byte)m_BioCtrl.m_PlTexNo;
				m_SubTask++;
				System.gc();
				break;
			/*** ダメージ音ロード ***/
			case 101:
				// Done one frame after the save bytes are written, while m_DataLoadFlg still makes
				// run collect garbage.
				m_BioCtrl.a_Sound_dmg_load(m_BioData, m_BioData.m_PlWepList[m_BioCtrl.m_PlDataNo][0]);
				m_BioCtrl.m_DataLoadFlg = false;
				m_MainTask = 2;
				m_PaintTask = 0;
				m_SubTask = 0;
				m_Count = 0;
				System.gc();
				break;
		}
	}


	/****************************
	*
	* メインメニュー
	*
	****************************/
	private void runMainMenu() {
		// Both names equal 0; PMENU_UPGRADE serves only as the case label for the first entry.
		final int PMENU_TOP     = 0;
		final int PMENU_UPGRADE = 0;

		boolean check = false;

		switch (m_SubTask) {
			/*** 画面呼び出し ***/
			case 0:
				m_PlStatus = m_BioData.GetImage(
					m_BioData.GetFileData(36, m_BioData.m_PlWepList[m_BioCtrl.m_PlDataNo][0])
				);
				m_IntrPosY[PMENU_TOP] = 0;
				// Save int 333 holds the cleared-mission count written by runHyouka.
				m_IntrData[0] = m_BioData.GetSaveDataInt(333);
				{
					int tmp_cnt = 0;
					// Owned items among ids 0..51 as a percentage of 47. Example: 12 owned gives
					// 1200 / 47 = 25.
					for (int i = 0; i < 52; i++) {
						if (m_BioData.CheckSaveHaveItem(i)) {
							tmp_cnt++;
						}
					}
					m_IntrData[1] = ((tmp_cnt * 100) / 47);
				}
				m_PaintTask = 2;
				m_PaintSubTask = 0;
				m_SubTask++;
				SoftLabel_set(0, "\u9009\u62e9");
				SoftLabel_set(1, m_BioData.text[317]);
				break;
			/*** メイン処理 ***/
			case 1:
				m_IntrPosY[PMENU_TOP] = SelectCursolY(m_IntrPosY[PMENU_TOP], 3);
				// Any of the three entries moves on; case 100 routes by the cursor.
				if (((m_Trg & 0x10000) != 0) || ((m_Trg & 0x20000) != 0)) {
					m_SubTask = 99;
				}
				SoftKeyProc(-1, 1);
				break;
			case 3:
				// Two-choice prompt on m_Dl_Cursol: choice 0 steps m_SubTask back by one, any
				// other choice by two with the labels restored.
				m_BioData.m_Dl_Cursol = SelectCursolY(m_BioData.m_Dl_Cursol, 2);
				if (((m_Trg & 0x10000) != 0) || ((m_Trg & 0x20000) != 0)) {
					if (m_BioData.m_Dl_Cursol == 0) {
						m_Count = 0;
						m_SubTask--;
					} else {
						SoftLabel_set(0, "\u9009\u62e9");
						SoftLabel_set(1, m_BioData.text[317]);
						m_Count = 0;
						m_PaintSubTask = 0;
						m_SubTask -= 2;
					}
				}
				break;
			/*** 画面破棄 ***/
			case 99:
				SoftLabel_set(0, "");
				SoftLabel_set(1, "");
				m_PaintTask = 0;
				m_TskChangeFlg = false;
				m_SubTask++;
				break;
			/*** タスク移行 ***/
			case 100:
				m_PlStatus = null;
				m_SelMissionNo = 1;
				// Cursor 0 goes to mission selection, 1 to the item list and 2 to the records
				// screen; m_SelMissionNo = 1 is where the records browser starts.
				switch (m_IntrPosY[PMENU_TOP]) {
					case PMENU_UPGRADE:
						m_MainTask = 6;
						break;
					case PMENU_TOP + 1:
						m_MainTask = 10;
						break;
					case PMENU_TOP + 2:
						m_MainTask = 12;
						break;
				}
				// Reset the weapon and special-item backups so the next mission setup starts from
				// defaults.
				m_Back_SelWepon = 0;
				m_Back_SelSoubi = -1;
				m_PaintTask = 0;
				m_SubTask = 0;
				m_Count = 0;
				System.gc();
				break;
		}
	}


	/****************************
	 *
	 * アイテム一覧
	 *
	 ****************************/
	private void runItemList() {
		final int ILIST_PROC_TOP = 0;
		final int ILIST_PROC_MAIN = 1;
		final int ILIST_PROC_BASIC = 2;
		final int ILIST_PROC_BOSS = 3;
		final int ILIST_PROC_WEAPON = 4;
		// Per category (menu entries 0..4): the first save byte of its item list, and below, its
		// item count.
		int ItemTypeTbl[] = {
			272, 239, 230, 254, 279
		};
		int ItemTypeNumTbl[] = {
			7, 15, 9, 18, 10
		};

		switch (m_SubTask) {
			/*** 画面呼び出し ***/
			case ILIST_PROC_TOP:
				// One icon per item id, 52 in all; ids 42..44, 48 and 49 are never loaded and stay
				// null.
				m_ItemList = new Image[52];
				m_IntrSelInfo = 0;
				m_BioData.WriteRecord(2, null);
				m_BioData.WriteRecord(2, m_BioData.GetFileData(48, -1));
				// -1 hides the grid cursor and the description until a category is entered.
				m_IntrPosX[0] = -1;
				m_IntrPosY[0] = -1;
				m_PaintTask = 15;
				// Paint sub-task 99 shows a message while the icons load in the next step.
				m_PaintSubTask = 99;
				m_SubTask++;
				System.gc();
				break;
			/*** ロード処理 ***/
			case ILIST_PROC_MAIN:
				for (int i = 0; i < 52; i++) {
					if (((i >= 42) && (i <= 44)) || (i == 48) || (i == 49)) {
						continue;
					}
					m_ItemList[i] = m_BioData.GetImage(m_BioData.GetFileData(35, i));
				}
				m_PaintTask = 15;
				m_PaintSubTask = 0;
				SoftLabel_set(0, "\u9009\u62e9");
				SoftLabel_set(1, m_BioData.text[317]);
				m_SubTask++;
				System.gc();
				break;
			/*** メイン処理 ***/
			case ILIST_PROC_BASIC:
				m_IntrSelInfo = SelectCursolY(m_IntrSelInfo, 5);
				if (((m_Trg & 0x10000) != 0) || ((m_Trg & 0x20000) != 0)) {
					m_IntrPosX[0] = 0;
					m_IntrPosY[0] = 0;
					m_SubTask++;
					// Split the category's count into rows of six and round the row count up.
					// Example: 15 items give row widths 6, 6, 3 (and -3 for the unused fourth) and
					// 3 rows.
					int tmp_num = ItemTypeNumTbl[m_IntrSelInfo];
					for (int i = 0; i < 4; i++) {
						m_IntrWakuNumX[i] = (tmp_num > 6)? 6: tmp_num;
						tmp_num -= 6;
					}
					m_IntrWakuNumY = ItemTypeNumTbl[m_IntrSelInfo] / 6;
					if (m_IntrWakuNumY * 6 < ItemTypeNumTbl[m_IntrSelInfo]) {
						m_IntrWakuNumY++;
					}
				} else if ((m_Trg & 0x40000) != 0) {
					m_SubTask = 99;
				}
				break;
			case ILIST_PROC_BOSS:
				int tmp_mode;
				int tmp_item;
				// Cell under the cursor before this frame's movement; its item decides whether
				// soft key 2 opens a picture.
				tmp_mode = m_IntrPosY[0] * 6 + m_IntrPosX[0];
				// Category 4 skips its first three save slots, and its second row is three cells
				// shorter. Example: 10 items leave 7 shown, widths 6 and 4, so row 1 allows 4 - 3
				// = 1 cell.
				if (m_IntrSelInfo == 4) {
					tmp_item = m_BioData.m_SaveData[ItemTypeTbl[m_IntrSelInfo] + tmp_mode + 3];
					m_IntrPosX[0] = SelectCursolX(m_IntrPosX[0], (m_IntrPosY[0] == 1)? m_IntrWakuNumX[m_IntrPosY[0]] - 3: m_IntrWakuNumX[m_IntrPosY[0]]);
					m_IntrPosY[0] = SelectCursolY(m_IntrPosY[0], m_IntrWakuNumY);
				} else {
					tmp_item = m_BioData.m_SaveData[ItemTypeTbl[m_IntrSelInfo] + tmp_mode];
					m_IntrPosX[0] = SelectCursolX(m_IntrPosX[0], m_IntrWakuNumX[m_IntrPosY[0]]);
					m_IntrPosY[0] = SelectCursolY(m_IntrPosY[0], m_IntrWakuNumY);
				}
				// After a row change the column may exceed the new row's width; pull it back to
				// the last valid cell.
				if (m_IntrSelInfo == 4) {
					if (m_IntrPosX[0] >= ((m_IntrPosY[0] == 1)? m_IntrWakuNumX[m_IntrPosY[0]] - 3: m_IntrWakuNumX[m_IntrPosY[0]])) {
						m_IntrPosX[0] = (m_IntrPosY[0] == 1)? m_IntrWakuNumX[m_IntrPosY[0]] - 4: m_IntrWakuNumX[m_IntrPosY[0]] - 1;
					}
				} else if (m_IntrPosX[0] >= m_IntrWakuNumX[m_IntrPosY[0]]) {
					m_IntrPosX[0] = m_IntrWakuNumX[m_IntrPosY[0]] - 1;
				}
				// Select returns to the category menu and hides the cursor again.
				if (((m_Trg & 0x10000) != 0) || ((m_Trg & 0x20000) != 0)) {
					m_IntrPosX[0] = -1;
					m_IntrPosY[0] = -1;
					m_SubTask--;
				} else if ((tmp_item == 46) ||(tmp_item == 47) || (tmp_item == 39)) {
					SoftLabel_set(1, m_BioData.text[318]);
					int tmp_pos = (tmp_item == 39)? 52: (tmp_item == 46)? 53: 54;
					if ((m_Trg & 0x40000) != 0) {
						m_PlStatus = m_BioData.GetImage(m_BioData.GetFileData(tmp_pos, -1));
						m_PaintSubTask = 1;
						m_SubTask = 4;
						SoftLabel_set(1, "");
					}
				} else if ((m_Trg & 0x40000) != 0) {
					m_SubTask = 99;
				}
				break;
			case ILIST_PROC_WEAPON:
				// Picture shown: soft key 2 closes it, frees the image and returns to the grid.
				if ((m_Trg & 0x40000) != 0) {
					m_SubTask = 3;
					m_PaintSubTask = 0;
					m_PlStatus = null;
					System.gc();
				}
				break;
			case 98:
				if ((m_Trg & 0x40000) != 0) {
					m_SubTask = 3;
					m_PaintSubTask = 0;
					m_PlStatus = null;
					System.gc();
				}
				break;
			/*** 画面破棄 ***/
			case ILIST_PROC_BASIC + 97:
				SoftLabel_set(0, "");
				SoftLabel_set(1, "");
				m_PaintTask = 0;
				m_TskChangeFlg = false;
				m_SubTask++;
				break;
			/*** タスク移行 ***/
			case ILIST_PROC_BOSS + 97:
				// Release all icons, the status image and the record slot before returning to the
				// main menu.
				m_BioData.WriteRecord(2, null);
				for (int i = 0; i < 52; i++) {
					m_ItemList[i] = null;
				}
				m_ItemList = null;
				m_PlStatus = null;
				m_MainTask = 2;
				m_PaintTask = 0;
				m_SubTask = 0;
				m_Count = 0;
				System.gc();
				break;
		}
	}


	/****************************
	 *
	 * ミッション開催/再開
	 *
	 ****************************/
	private void runMissionSel() {
		final int MSEL_PROC_TOP  = 0;
		final int MSEL_PROC_MAIN = 1;

		boolean check = false;

		switch (m_SubTask) {
			/*** 画面呼び出し ***/
			case MSEL_PROC_TOP:
				// Play mode 0 is the campaign; runRecords uses 1 for replays.
				m_PlayMode = 0;
				m_ClrRetryFlg = false;
				/*** マップデータ解放 ***/
				m_BioCtrl.m_DataBuf1 = null;
				m_BioCtrl.m_DataBuf2 = null;
				System.gc();
				/*** 挑戦可能なミッションの情報を割り出す ***/
				int tmp_no = m_BioData.GetSaveDataInt(329);
				if (tmp_no == 0) {
					m_BioCtrl.m_NowMissionId = 0;
				} else {
					m_BioCtrl.m_NowMissionId = m_BioData.GetSaveDataInt(289 + (tmp_no - 1) * 4);
				}
				if (m_BioCtrl.m_NowMissionId == 0) {
					//ミッション未進行ならばミッション1が選択可能となる
					m_NextMisNo[0] = 1;
					m_NextMisCond[0] = 0;
					m_NextMisFlg[0] = true;
					m_NextMisNum = 1;
				} else {
					//進行中ミッションの進み具合をもとに挑戦可能なミッションを割り出す
					NextMissionSet(m_BioCtrl.m_NowMissionId);
				}
				// Title slots 0..2 hold the next missions and 3..5 their secret counterparts;
				// Paint_MissionSel reads the same slots.
				for (int i = 0; i < m_NextMisNum; i++) {
					m_BioData.CreteMissionInfo(m_NextMisNo[i], 39, i, 1);
				}
				/*** 隠しミッションの情報を取得する ***/
				for (int i = 0; i < m_NextMisNum; i++) {
					int tmp = CheckSecretMission(m_NextMisNo[i]);
					if (tmp > 0) {
						m_NextKakusiMisNo[i] = tmp;
						m_BioData.CreteMissionInfo(tmp, 39, 3 + i, 1);
					} else {
						m_NextKakusiMisNo[i] = 0;
					}
					m_NextActKakusiMis[i] = false;
				}
				m_IntrPosY[0] = 0;
				m_Count = 0;
				System.gc();
				m_SubTask++;
				break;
			/*** メイン処理 ***/
			case MSEL_PROC_MAIN:
				try {
					/*** ミッションマップ ***/
					m_BioCtrl.m_DataBuf1 = m_BioData.GetFileData(6, -1);
					System.gc();
					/*** フィールド配置物体 ***/
					m_BioCtrl.m_DataBuf2 = m_BioData.GetFileData(44, -1);
					CreateMissonMapPlt(0);
					if (m_BioCtrl.gameMeshes[0] == null) {
						m_BioCtrl.loadMesh(0, 13, false, false);
					}
					System.gc();
					m_BioCtrl.setTexture(m_BioCtrl.gameMeshes[0],
							new Texture2D(new Image2D(Image2D.RGBA, effectsImage)));
					System.gc();
				} catch (Exception e) {
					printException("runMissionSel: " + e);
				}
				m_PaintTask = 6;
				m_SubTask++;
				SoftLabel_set(0, "\u9009\u62e9");
				SoftLabel_set(1, m_BioData.text[317]);
				break;
			case MSEL_PROC_MAIN + 1:
				// Moving to another row cancels any secret toggle on the row being left.
				if (((m_Trg & 0x1000) != 0) || ((m_Trg & 0x8000) != 0)) {
					clearScreen();
					m_NextActKakusiMis[m_IntrPosY[0]] = false;
				}
				m_IntrPosY[0] = SelectCursolY(m_IntrPosY[0], m_NextMisNum);
				// Left or right toggles the row's secret mission if one exists. The first view
				// also unlocks it (state 0 to 1), so its header is no longer drawn grey.
				if ((m_Trg & 0x2000) != 0 || (m_Trg & 0x4000) != 0) {
					clearScreen();
					if (m_NextKakusiMisNo[m_IntrPosY[0]] > 0) {
						if (m_BioData.m_SaveData[103 + m_NextKakusiMisNo[m_IntrPosY[0]]] == 0) {
							m_BioData.m_SaveData[103 + m_NextKakusiMisNo[m_IntrPosY[0]]] = 1;
						}
						m_NextActKakusiMis[m_IntrPosY[0]] = !m_NextActKakusiMis[m_IntrPosY[0]];
					}
				}
				// Confirm only when the normal mission is available or its secret mission is
				// toggled on.
				if (((m_Trg & 0x10000) != 0) || ((m_Trg & 0x20000) != 0)) {
					if (m_NextMisFlg[m_IntrPosY[0]] || m_NextActKakusiMis[m_IntrPosY[0]]) {
						m_SubTask = 99;
						System.gc();
					}
				}
				// Soft key 2 returns to the main menu.
				SoftKeyProc(-1, 2);

				break;
			/*** 画面破棄 ***/
			case MSEL_PROC_MAIN + 98:
				SoftLabel_set(0, "");
				SoftLabel_set(1, "");
				m_PaintTask = 0;
				m_TskChangeFlg = false;
				m_SubTask++;
				break;
			/*** タスク移行 ***/
			case MSEL_PROC_MAIN + 99:
				/*** マップデータ解放 ***/
				m_BioCtrl.m_DataBuf1 = null;
				m_BioCtrl.m_DataBuf2 = null;
				// Hand the chosen normal or secret mission to the briefing. effectsBytes is
				// dropped so the palette image is read fresh next time.
				m_SelMissionNo = (!m_NextActKakusiMis[m_IntrPosY[0]])? m_NextMisNo[m_IntrPosY[0]]: m_NextKakusiMisNo[m_IntrPosY[0]];
				m_PlayMode = 0;
				m_ClrRetryFlg = false;
				m_MainTask = 15;
				m_PaintTask = 0;
				m_SubTask = 0;
				m_Count = 0;
				effectsBytes = null;
				System.gc();
				break;
		}
	}


	/****************************
	 *
	 * ミッション説明
	 *
	 ****************************/
	private void runMissionStory() {
		final int MSTORY_PROC_TOP  = 0;
		final int MSTORY_PROC_MAPINFO = 1;
		final int MSTORY_PROC_MAIN = 2;

		boolean check = false;

		switch (m_SubTask) {
			/*** 画面呼び出し ***/
			case MSTORY_PROC_TOP:
				// Builds the title (resource 39) into message slot 0 and the play record (resource
				// 40) from slot 1 on.
				SoftLabel_set(0, "");
				SoftLabel_set(1, "");
				/*** ミッション情報 ***/
				m_BioData.CreteMissionInfo(m_SelMissionNo, 39, 0, 1);
				/*** プレイ状況 ***/
				m_BioData.CreteMissionInfo(m_SelMissionNo, 40, 1, 5);
				m_SubTask++;
				System.gc();
				break;
			/*** ミッションデータ読み込み ***/
			case MSTORY_PROC_MAPINFO:
				// Row of the mission CSV in resource 24; if it is not found the step repeats next
				// frame. Columns 3 and 2 fill slots 6 and 8, which Paint_MisStory lists under
				// texts 165 and 166, and column 19 is the equipment restriction.
				int tmp_data[] = m_BioData.GetMissionCsv(m_BioData.GetFileData(24, -1), m_SelMissionNo);
				if (tmp_data == null) {
					return;
				}
				m_BioData.CreteMissionInfo(tmp_data[3], 42, 6, 2);
				m_BioData.CreteMissionInfo(tmp_data[2], 41, 8, 2);
				m_SelMisSoubi = tmp_data[19];
				m_PaintTask = 13;
				m_SubTask++;
				// When retrying after a clear, soft key 2 has no label and no action.
				if (m_ClrRetryFlg) {
					SoftLabel_set(1, "");
				} else {
					SoftLabel_set(1, m_BioData.text[317]);
				}
				SoftLabel_set(0, "\u786e\u5b9a");
				// Dropping the cached text makes Paint_MisStory and drawScrolledTextBox rebuild it
				// for this mission.
				missonText = null;
				missonLines = null;
				break;
			/*** メイン処理 ***/
			case MSTORY_PROC_MAIN:
				// Select or soft key 1 goes on to weapon selection; painting stops so the next
				// screen starts clean.
				if (((m_Trg & 0x10000) != 0) || ((m_Trg & 0x20000) != 0)) {

					m_SubTask = 99;
					m_PaintTask = 0;
				}
				// Up and down scroll the briefing; drawScrolledTextBox clamps the value to the
				// text length.
				if ((m_Trg & 0x1000) != 0) {
					controlScrollTopLine--;
				} else if ((m_Trg & 0x8000) != 0) {
					controlScrollTopLine++;
				}
				// Soft key 2 goes back to mission selection in campaign mode (not while retrying)
				// or to the records screen in replay mode.
				if (m_PlayMode == 0) {
					if (!m_ClrRetryFlg) {
						SoftKeyProc(-1, 6);
					}
				} else {
					SoftKeyProc(-1, 12);
				}
				break;
			/*** 画面破棄 ***/
			case MSTORY_PROC_MAIN + 97:
				SoftLabel_set(0, "");
				SoftLabel_set(1, "");
				m_PaintTask = 0;
				m_TskChangeFlg = false;
				m_SubTask++;
				
				break;
			/*** タスク移行 ***/
			case MSTORY_PROC_MAIN + 98:
				m_BioData.TermMissionInfo();
				// The briefed mission becomes the current one before weapon selection.
				m_BioCtrl.m_NowMissionId = m_SelMissionNo;
				m_MainTask = 9;
				m_PaintTask = 0;
				m_SubTask = 0;
				m_Count = 0;
				missonText = null;
				missonLines = null;
				System.gc();
				break;
		}
	}
	
	/**
	 * Weapon selection before a mission. Case 0 builds up to six regular slots plus one fixed last
	 * slot for the current character, case 4 is the selection grid, cases 2 and 3 load a 3D
	 * preview, and case 100 stores the loadout.
	 */
	private void runWeponSel(){

		// chk_f = 7 slots cleared: up to six regular weapons plus the fixed one.
		int i,kni_id,chk_f=7;
		boolean check=false;

		switch(m_SubTask){
			case 0: // 装備武器選択
				for(i=0;i<chk_f;i++){
					m_IntrData[i]=-1;
					m_IntrFlg[i] =false;
				}
				kni_id = 0;
				m_ItemNum=0;
				
				// Collect weapon-list rows for the current character (same column 0). The row
				// whose item (column 2) is 50 is kept aside for the last slot. Other rows take the
				// next slot, holding the row index when the item is owned or the character is not
				// 0, otherwise -1 for a locked slot.
				for(i=0;i<m_BioData.m_PlWepList.length;i++){
					if(m_BioData.m_PlWepList[m_BioCtrl.m_PlDataNo][0] == m_BioData.m_PlWepList[i][0]){
						if(m_ItemNum<6){
							if(m_BioData.m_PlWepList[i][2]==50){
								kni_id = i;
							} else {
								if(m_BioData.CheckSaveHaveItem(m_BioData.m_PlWepList[i][2]) ||
								   m_BioData.m_PlWepList[m_BioCtrl.m_PlDataNo][0]!=0)
									m_IntrData[m_ItemNum]=i;
								m_ItemNum++;
							}
						}
					}
				}

				// The fixed weapon always ends the list, which case 100 and Paint_WeponSel rely
				// on.
				m_IntrData[m_ItemNum]=kni_id;
				m_ItemNum++;

				m_IntrSelNum=0;
				// m_IntrFlg marks slots the mission restriction allows; m_IntrSelNum counts them.
				for(i=0;i<m_ItemNum;i++){
					m_IntrFlg[i] = false;
					if(m_IntrData[i]>=0){
						m_IntrFlg[i] = CheckItemSoubi(m_SelMisSoubi, m_BioData.m_PlWepList[m_IntrData[i]][2], true);
						if(m_IntrFlg[i])m_IntrSelNum++;
					}
				}
							
				// Layout: three slots on the top row and the rest below. Example: 5 slots give
				// rows of 3 and 2.
				if(m_ItemNum>3){
					m_IntrWakuNumX[0] = 3;
					m_IntrWakuNumX[1] = m_ItemNum-3;
					m_IntrWakuNumY    = 2;
				} else {
					m_IntrWakuNumX[0] = m_ItemNum;
					m_IntrWakuNumX[1] = 0;
					m_IntrWakuNumY    = 1;
				}
				
				// If the remembered slot is not allowed, fall back to the first allowed one.
				if(!m_IntrFlg[m_Back_SelWepon]){
					for(i=0;i<m_ItemNum;i++){
						if(m_IntrFlg[i]){
							 m_Back_SelWepon = (byte)i;
							 break;
						}
					}
				}
				
				// Convert the slot index to grid coordinates; for example slot 4 becomes row 1,
				// column 1.
				m_IntrPosY[0] = m_Back_SelWepon>=3?1:0;
				m_IntrPosX[0] = m_Back_SelWepon - m_IntrPosY[0]*m_IntrWakuNumX[0];
				
				m_SubTask++;
				System.gc();

				break;
			
			case 1:
				SoftLabel_set(0,"\u9009\u62e9");		// 選択
				SoftLabel_set(1,m_BioData.text[317]);
				m_IntrSelInfo = -1;
				m_Count       = 0;
				m_PaintTask   = 14;
				// Jumps straight to the selection state; cases 2 and 3 load the preview data.
				m_SubTask     = 4;
				break;
			
			case 2:	// 武器ステータス表示
				// Status view for the slot under the cursor; a locked slot goes straight back to
				// selection.
				i = m_IntrPosX[0] + m_IntrPosY[0]*m_IntrWakuNumX[0];
				if(m_IntrData[i]<0){
					m_SubTask = 4;
					break;
				}

				SoftLabel_set(0,"");
				SoftLabel_set(1,"");

				m_BioCtrl.m_PlDataNo = m_IntrData[i];	
				m_IntrSelInfo = m_IntrData[i];
				
				m_BioCtrl.m_DataBuf1 = null;
				m_BioCtrl.m_PltColNo = 5;
				m_LoadTask           = 0;
				m_SubTask++;
				System.gc();
				break;
			
			case 3:	// 武器ステータス表示(仮)
				// Up to eleven load attempts per frame; each success advances m_LoadTask, and the
				// view opens once steps 0..10 have all succeeded.
				for(int n=0;n<=10;n++)
					if(m_BioCtrl.LoadPlData(m_BioCtrl.m_PlDataNo,m_LoadTask,false))m_LoadTask++;

				m_BioCtrl.initWeaponPreviewBG();
				if(m_LoadTask>10){
					SoftLabel_set(0,m_BioData.text[317]);
					SoftLabel_set(1,m_BioData.text[323]);

					m_Count     = 0;
					m_SubTask++;
					m_PaintTask = 14;
				}
				break;


			case 4: // 装備武器選択
				m_IntrPosX[0] = SelectCursolX(m_IntrPosX[0],m_IntrWakuNumX[m_IntrPosY[0]]);
				m_IntrPosY[0] = SelectCursolY(m_IntrPosY[0],m_IntrWakuNumY);
				// After a row change, clamp the column to the new row's width.
				if(m_IntrPosX[0]>=m_IntrWakuNumX[m_IntrPosY[0]]) m_IntrPosX[0] = m_IntrWakuNumX[m_IntrPosY[0]]-1;

				if(((m_Trg & 0x10000)!=0)||(m_Trg & 0x20000)!=0){
					i = m_IntrPosX[0] + m_IntrPosY[0]*m_IntrWakuNumX[0];
					// Only an unlocked, allowed slot can be equipped.
					if(m_IntrData[i]>=0 && m_IntrFlg[i]){
						// 装備
						m_SubTask = 99;
						m_PaintTask = 0;
					}
				}
				// Soft key 2 returns to the briefing (task 15).
				SoftKeyProc(-1,15);
				break; 


			case 99:
				SoftLabel_set(0,"");
				SoftLabel_set(1,"");
				m_PaintTask   = 0;
				m_TskChangeFlg= false;
				m_BioCtrl.ClearWeaponPreviewBG();
				m_SubTask++;
				break;
				
			case 100:
				m_BioCtrl.m_DataBuf1 = null;
				m_BioCtrl.m_DataBuf2 = null;
				i = m_IntrPosX[0] + m_IntrPosY[0]*m_IntrWakuNumX[0];

				// With the fixed last weapon allowed, it is always carried as weapon 0 and the
				// chosen one becomes weapon 1 unless it is that same weapon; otherwise only the
				// chosen weapon is carried. The active weapon is weapon 1 when present, else
				// weapon 0.
				if(m_IntrFlg[m_ItemNum-1]){
					m_BioCtrl.m_Sta_Wepon[0] = (byte)m_IntrData[m_ItemNum-1];
					m_BioCtrl.m_Sta_Wepon[1] = (m_IntrData[m_ItemNum-1] != m_IntrData[i])?(byte)m_IntrData[i]:(byte)-1;
				} else {
					m_BioCtrl.m_Sta_Wepon[0] = (byte)m_IntrData[i];
					m_BioCtrl.m_Sta_Wepon[1] = -1;
				}
				m_Back_SelWepon = (byte)	i;
				m_BioCtrl.m_PlDataNo = ((m_BioCtrl.m_Sta_Wepon[1]>=0)?m_BioCtrl.m_Sta_Wepon[1]:m_BioCtrl.m_Sta_Wepon[0]);
				m_MainTask = 7;
				m_PaintTask= 0;
				m_SubTask  = 0;
				m_Count    = 0;
				System.gc();
				break;

		}
	}

	/**
	 * Item selection before a mission: slot 0 of m_Sta_Item takes a special item from the special
	 * box, and slots 1..3 take normal items swapped with the normal box. Case 2 picks the slot,
	 * case 3 the box cell, and cases 90 and 91 compact the slots and start the mission.
	 */
	private void runItemSel(){

		int i;
		byte w_b;

		switch(m_SubTask){
			
			case 0:
				m_Count = 0;
				m_SubTask++;
				break;

			case 1: // 消費アイテム・スペシャルアイテム・ボタンコマンド状態保存バッファ生成->初期化
				
				// Load the normal box from save bytes 239..253 and special cells 1..9 from
				// 230..238.
				for(i=0;i<15;i++){
					m_ItemBox_Nor[i] = m_BioData.m_SaveData[239+i];
				}
				
				// Cell 0 stays empty; choosing it equips no special item.
				m_ItemBox_Sp[0]=-1;
				for(i=1;i<10;i++){
					m_ItemBox_Sp[i] = m_BioData.m_SaveData[230+(i-1)];
				}

				for(i=0;i<m_IntrPosX.length;i++){
					m_IntrPosX[i] = 0;
					m_IntrPosY[i] = 0;
				}
				
				for(i=0;i<m_IntrData.length;i++){
					m_IntrData[0]=-1;
				}
				
				// Slot 0 gets the special item remembered from the last setup, and slots 1..3
				// start empty.
				m_BioCtrl.m_Sta_Item[0] = m_Back_SelSoubi;
				for(i=1;i<4;i++){
					m_BioCtrl.m_Sta_Item[i]=-1;
				}

				m_IntrType  =0;
				m_IntrSelInfo =0;
				m_PaintTask = 7;
				m_SubTask  ++;
				SoftLabel_set(0,"\u9009\u62e9");		// 選択
				SoftLabel_set(1,m_BioData.text[317]);
				break;
				
			case 2:	// 選択パターン
				// Rows: 0 special, 1..3 normal slots, 4 finish. Without special item 14 only one
				// normal slot exists, so rows 2 and 3 are skipped: down from 1 goes to 4, and up
				// from 4 goes to 3 and then 1.
				if(((m_Trg & 0x1000)!=0)){
					m_IntrSelInfo --;
					if(m_BioCtrl.m_Sta_Item[0]!=14 && m_IntrSelInfo==3)m_IntrSelInfo=1;
					if(m_IntrSelInfo<0)m_IntrSelInfo=4;
				} else if(((m_Trg & 0x8000)!=0)){
					m_IntrSelInfo ++;
					if(m_BioCtrl.m_Sta_Item[0]!=14 && m_IntrSelInfo==2)m_IntrSelInfo=4;
					if(m_IntrSelInfo>=5)m_IntrSelInfo=0;
				}


				if(((m_Trg & 0x10000)!=0) || ((m_Trg & 0x20000)!=0)){
					if(m_IntrSelInfo == 4){
						m_SubTask = 90;		// 終了
						m_PaintTask = 0;
					} else {
						m_SubTask ++;
					}
				}
				SoftKeyProc(-1,9);
				break;

			case 3: // アイテム・ボタンコマンド選択
				// The special grid wraps at 2 rows and the normal grid at 3, both 5 columns wide;
				// each keeps its own cursor in index 0 or 1.
				if(((m_Trg & 0x1000)!=0)){    // Up
					if(m_IntrSelInfo==0)m_IntrPosY[0]--;
					else m_IntrPosY[1]--;

					if(m_IntrPosY[0]<0)m_IntrPosY[0]=1;
					if(m_IntrPosY[1]<0)m_IntrPosY[1]=2;

				} else if(((m_Trg & 0x8000)!=0)){   // Down
					if(m_IntrSelInfo==0)m_IntrPosY[0]++;
					else m_IntrPosY[1]++;

					if(m_IntrPosY[0]>=2)m_IntrPosY[0]=0;
					if(m_IntrPosY[1]>=3)m_IntrPosY[1]=0;
				}

				if(((m_Trg & 0x2000)!=0)){  // Left
					if(m_IntrSelInfo==0)m_IntrPosX[0]--;
					else		m_IntrPosX[1]--;
					
					if(m_IntrPosX[0]<0)m_IntrPosX[0]=4;
					if(m_IntrPosX[1]<0)m_IntrPosX[1]=4;

				} else if(((m_Trg & 0x4000)!=0)){  // Right
					
					if(m_IntrSelInfo==0)m_IntrPosX[0]++;
					else		m_IntrPosX[1]++;
					
					if(m_IntrPosX[0]>=5)m_IntrPosX[0]=0;
					if(m_IntrPosX[1]>=5)m_IntrPosX[1]=0;
				}

				if(((m_Trg & 0x10000)!=0)|| ((m_Trg & 0x20000)!=0)){ // 決定

					if(m_IntrSelInfo==0){
						 if(CheckItemSoubi(m_SelMisSoubi, m_ItemBox_Sp[m_IntrPosX[0] + m_IntrPosY[0]*5],false) ){
						 	// Switching away from item 14 removes slots 2 and 3, so their items go
						 	// back into the box cells they came from, which m_IntrData recorded.
						 	if(m_BioCtrl.m_Sta_Item[0]==14 && m_ItemBox_Sp[m_IntrPosX[0]+m_IntrPosY[0]*5]!=14){
								for(i=2;i<4;i++){
									if(m_BioCtrl.m_Sta_Item[i]>=0){
										m_ItemBox_Nor[m_IntrData[i]] = m_BioCtrl.m_Sta_Item[i];
										m_BioCtrl.m_Sta_Item[i] = -1;
									}
								}
							}
							m_BioCtrl.m_Sta_Item[0] = m_ItemBox_Sp[m_IntrPosX[0] + m_IntrPosY[0]*5];
						} else {
							m_SubTask --;
							break;
						}
					} else {
						// Swap the slot's item with the box cell and remember the cell; if the
						// slot was empty, the box cell becomes -1.
						if(CheckItemSoubi(m_SelMisSoubi, m_ItemBox_Nor[m_IntrPosX[1] + m_IntrPosY[1]*5],false) ){
						
							w_b = m_BioCtrl.m_Sta_Item[m_IntrSelInfo];
							m_BioCtrl.m_Sta_Item[m_IntrSelInfo] = m_ItemBox_Nor[m_IntrPosX[1] + m_IntrPosY[1]*5];
							m_ItemBox_Nor[m_IntrPosX[1] + m_IntrPosY[1]*5] = w_b;
							m_IntrData[m_IntrSelInfo] = m_IntrPosX[1] + m_IntrPosY[1]*5;

						} else {
							m_SubTask --;
							break;
						}

					}

					// Return to row selection; a rejected choice does the same without changing
					// anything.
					m_SubTask --;

				}

			
				SoftKeyProc(-1,9);
				break;

			case 90:	// お片付け
				
				m_PaintTask= 0;
				// Compact slots 1..3 so carried items are contiguous. Example: -1, -1, 7 becomes
				// 7, -1, -1.
				for(i=1;i<4;i++){
					if(m_BioCtrl.m_Sta_Item[i]==-1){
						
						for(int n=i+1;n<4;n++){
							if(m_BioCtrl.m_Sta_Item[n]>=0){
								m_BioCtrl.m_Sta_Item[i] = m_BioCtrl.m_Sta_Item[n];
								m_BioCtrl.m_Sta_Item[n] = -1;
								break;
							}
						}
					}
				}
				
				// Remember the special item for the next mission setup.
				m_Back_SelSoubi=m_BioCtrl.m_Sta_Item[0];
				m_SubTask++;
				break;

			case 91:	// 終了
				System.gc();
				SoftLabel_set(0,"");
				SoftLabel_set(1,"");
				// Start the mission; runMissionPlay case 0 resets BioCtrl.
				m_MainTask = 4;
				m_SubTask  = 0;
				m_Count    = 0;
				break; 

		}

	}


	/**
	 * Mission play. Case 0 resets BioCtrl, and case 1 runs BioCtrl and reacts to its requests.
	 * Cases 2 and 4 host the status screen and pause menu until they return, and case 5 ends the
	 * mission and starts the wipe. Any exception is swallowed.
	 */
	private void runMissionPlay(){

	try{
		switch(m_SubTask){
			case 0:	// 初期化
				// Start of a mission: free screen buffers and reset BioCtrl's task state and
				// loading counters before paint task 4 hands drawing to BioCtrl.
				BufTerm();
				m_BioCtrl.m_MainTask=0;
				m_BioCtrl.m_PaintTask=0;
				m_BioCtrl.m_SubTask=0;
				m_BioCtrl.m_OderIntrType=0;

				m_BioCtrl.Term();
				System.gc();

				m_Count    = 0;
				m_BioCtrl.m_MisSettingCnt = 0;
				m_BioCtrl.m_MisDrawSettingCnt = 0;
				m_BioCtrl.m_MisMaxSettingCntMax= 38;
				m_BioCtrl.m_ReLoadCount = 0;

				m_MissionTask= 0;

				m_PaintTask	= 4;
				m_SubTask++;
				break;

			case 1:	// ミッション中
				
			// BioCtrl plays the mission and reports requests in m_OderIntrType: 1 status screen, 2
			// pause menu, 3 mission over, and 4 or 5 soft-key label changes.
			m_BioCtrl.Main(m_Trg,m_Cont);
			if(m_BioCtrl.m_OderIntrType>0){

					switch(m_BioCtrl.m_OderIntrType){
					
						case 1:	// ミッションステータス														
								m_BioCtrl.m_Mi_VibFlg = false;
								m_SubTask = 2;
								m_MissionTask= 0;
								m_PaintTask  = 0;
								SoftLabel_set(0,"");
								SoftLabel_set(1,"");
								break;
							
							case 2:	// ミッションメニュー
								m_BioCtrl.m_Mi_VibFlg = false;
								m_SubTask = 4;
								m_MissionTask= 0;
								m_PaintTask  = 0;
								SoftLabel_set(0,"");
								SoftLabel_set(1,"");
							break;

						case 3:	// Pause終了
								// Mission over: paint task 98 draws nothing, the flag forces one
								// paint, and m_NextTask 8 is entered after the wipe of main task
								// 5, leading to the evaluation.
								m_BioCtrl.m_Mi_VibFlg = false;
								m_SubTask = 5;
								m_MissionTask= 0;
								m_PaintTask  = 98;
								m_NextTask   = 8;
								SoftLabel_set(0,"");
								SoftLabel_set(1,"");
								m_TskChangeFlg = false;

							break;
					
							case 4:
								SoftLabel_set(0,m_BioData.text[319]);
								SoftLabel_set(1,m_BioData.text[320]);
								m_BioCtrl.m_OderIntrType=0;
								break;

							case 5:
								SoftLabel_set(0,"");
								SoftLabel_set(1,"");
								m_BioCtrl.m_OderIntrType=0;
								break;

					}
				}
				

				break;
			
			case 2:	// ステータス表示
				// MisStatus returns 0 while open and 1 when closed, which resumes play in sub-task
				// 1.
				int w_n = MisStatus();

				if(w_n>0){
					m_SubTask = w_n;
					m_PaintTask = 4;
					m_BioCtrl.m_OderIntrType=0;
				}
				break;

			case 4:

				// MisMenu returns 1 to resume, or 5 to end the mission after setting m_NextTask to
				// 15 (restart via the briefing) or 1 (title).
				w_n = MisMenu();
				if(w_n==1){
					m_SubTask = w_n;
					m_PaintTask = 4;
					m_BioCtrl.m_OderIntrType=0;
					break;

				}else if(w_n>0){

					m_SubTask = 5;
					m_MissionTask= 0;
					m_PaintTask  = 0;
							
				}
				
				break;


			case 5:	// ミッション終了
				// End BioCtrl's mission and start the wipe, which continues to m_NextTask.
				m_BioCtrl.Term();
				m_SubTask = 0;
				m_MainTask = 5;
				
				break;
			
		}	

	// VIBモード
	if(m_BioCtrl.m_Mi_VibFlg){
		// Vibrate while BioCtrl asks for it; the stop call is sent only while m_VibFlg is set.
		J_Dev_SetVibMode(true);
	} else if (!m_BioCtrl.m_Mi_VibFlg && m_VibFlg){
		J_Dev_SetVibMode(false);
	}

	}catch(Exception e){}

	}
  

	/**
	 * Pause menu driven by m_MissionTask. Returns 0 while open, or m_IntrData[0] from state 99: 1
	 * to resume, 5 to leave the mission.
	 */
	private int MisMenu(){

		switch(m_MissionTask){
			case 0:
				m_IntrSelInfo   = 0;

				// Settings cursor: index 0 starts at save byte 3 (key mode), index 1 at byte 2.
				m_IntrPosX[0]   = m_BioData.m_SaveData[3];
				m_IntrPosX[1]   = m_BioData.m_SaveData[2];

				m_IntrPosX[2]   = 0;
				m_IntrPosX[3]   = 0;

				m_IntrPosY[0]   = 0;

				m_IntrData[0]   = 1;
				m_Count       = 0;
				m_MissionTask ++;
				
			break;

			case 1: // インタラプト ０・設定　1・リスタート 2・終了
				m_IntrSelInfo=0;
				m_IntrCount[0]=0;
				m_PaintTask = 10;
				m_PaintSubTask = 0;
				m_MissionTask++;
				SoftLabel_set(0,"\u9009\u62e9");		// 選択
				SoftLabel_set(1,m_BioData.text[317]);
				break;
			
			case 2: // インタラプト ０・設定　1・リスタート 2・終了 な選択
				// Three entries; select opens the chosen one in state 3, and soft key 2 resumes
				// play.
				m_IntrSelInfo = 	SelectCursolY(m_IntrSelInfo,3);

				if(((m_Trg & 0x10000)!=0) || ((m_Trg & 0x20000)!=0)){
				
					
					m_IntrPosY[0] = 0;
					m_MissionTask++;
					m_PaintSubTask = 1;

				}
				if((m_Trg & 0x40000)!=0){
					m_IntrData[0]=1;
					m_MissionTask = 99;
				}

				break;
				
			case 3: // 設定情報選択
				// Left and right change the value of the open entry; for entries 1 and 2, up and
				// down pick yes or no.
				m_IntrPosX[m_IntrSelInfo] = SelectCursolX(m_IntrPosX[m_IntrSelInfo],2);
				m_IntrPosY[0] = 	SelectCursolY(m_IntrPosY[0],2);
				

				if(((m_Trg & 0x1000)!=0)){
					controlScrollTopLine--;
				}
				else if(((m_Trg & 0x8000)!=0)){ 
					controlScrollTopLine++;
				}

				// Settings are stored on select or soft key 2; restart and quit act only on
				// select.
				if(((m_Trg & 0x10000)!=0) || ((m_Trg & 0x20000)!=0) || (((m_Trg & 0x40000)!=0) && (m_IntrSelInfo<1))){ 
			
					switch(m_IntrSelInfo){
						case 0: 
							// Store key mode and the second setting and apply the key mode at
							// once.
							m_BioData.m_SaveData[3] 	   = (byte)m_IntrPosX[0];
							m_BioData.m_SaveData[2] = (byte)m_IntrPosX[1];

							m_BioCtrl.m_KeyMode = m_IntrPosX[0];

							m_PaintSubTask = 0;
							m_MissionTask = 2;
							
							break;
						
						case 1:
							
							// Yes leaves with return value 5 toward the briefing (15); no goes
							// back to the entry list.
							if(m_IntrPosY[0]==0){
								m_IntrData[0]=5;
								m_MissionTask=99;
								m_NextTask = 15;
							
							}else{
								m_PaintSubTask = 0;
								m_MissionTask = 2;
							}
							break;	
						
						case 2:
							// Yes leaves toward the title (1).
							if(m_IntrPosY[0]==0){
								m_IntrData[0]=5;
								m_MissionTask=99;
								m_NextTask = 1;
							
							} else{
								m_PaintSubTask = 0;
								m_MissionTask = 2;
							}
							break;
											
					}
				}
				
				
				
				// Soft key 2 cancels restart or quit.
				if((m_IntrSelInfo>=1) && ((m_Trg & 0x40000)!=0)){ 
				 	m_PaintSubTask = 0;
					m_MissionTask = 2;
				}				

				break;

			case 99:	// 終了
				// The save is written whether play resumes or the mission ends.
				m_BioData.SaveGameData();

				SoftLabel_set(0,"");
				SoftLabel_set(1,"");
				return m_IntrData[0];
		}	

		return 0;
	}

	// =======================================
	// ミッションステータス
	// =======================================
	private int MisStatus() {
		// In-mission status screen listing carried weapons and items. It can switch the active
		// weapon or use an item, and on exit it compacts the item slots and returns 1.
		switch (m_MissionTask) {
		case 0:
			// PL画像
			try {
				m_PlStatus = m_BioData.GetImage(m_BioData.GetFileData(36,
						BioData.m_PlWepList[m_BioCtrl.m_PlDataNo][0]));
			} catch (Exception e) {
			}
			System.gc();
			m_Count = 0;
			m_MissionTask++;
			break;

		case 1: {
			m_IntrPosX[0] = 0;
			m_IntrPosX[1] = 0; // 武器・アイテム用
			m_IntrPosY[0] = 0;
			m_IntrPosY[1] = 0;
			m_IntrSelInfo = 0;
			m_IntrData[0] = 0;
			m_IntrData[1] = 0;
			m_IntrCount[0] = 0;

			// Count carried weapons (up to 2) and items (slots 1..3); they bound the cursor in
			// state 2.
			for (int i = 0; i < 2; i++) {
				if (m_BioCtrl.m_Sta_Wepon[i] >= 0)
					m_IntrData[0]++;
			}

			for (int i = 1; i < 4; i++) {
				if (m_BioCtrl.m_Sta_Item[i] >= 0)
					m_IntrData[1]++;
			}

			// Health state: statuses 4 and 5 are copied; otherwise HP at most 20, 60, 100 and 200
			// gives 3, 2, 1 and 0. Example: HP 45 gives 2. HP above 200 leaves the previous value.
			if (m_BioCtrl.m_Sta_Status == 4)
				m_IntrData[2] = 4;
			else if (m_BioCtrl.m_Sta_Status == 5)
				m_IntrData[2] = 5;
			else if (m_BioCtrl.m_Ch_Hp[0] <= 20)
				m_IntrData[2] = 3;
			else if (m_BioCtrl.m_Ch_Hp[0] <= 60)
				m_IntrData[2] = 2;
			else if (m_BioCtrl.m_Ch_Hp[0] <= 100)
				m_IntrData[2] = 1;
			else if (m_BioCtrl.m_Ch_Hp[0] <= 200)
				m_IntrData[2] = 0;

			m_PaintTask = 8;
			m_PaintSubTask = 0;
			m_MissionTask++;
			SoftLabel_set(0, "选择");
			SoftLabel_set(1, m_BioData.text[317]);
		}
			break;

		case 2:
			// カーソル移動
			if ((m_Trg & 0x1000) != 0 && m_IntrData[1] > 0) {
				// Up and down switch between the weapon row and the item row, only when items are
				// carried.
				m_IntrSelInfo--;
				if (m_IntrSelInfo < 0)
					m_IntrSelInfo = 1;
				break;
			} else if ((m_Trg & 0x8000) != 0 && m_IntrData[1] > 0) {
				m_IntrSelInfo++;
				if (m_IntrSelInfo >= 2)
					m_IntrSelInfo = 0;
				break;
			} else if ((m_Trg & 0x2000) != 0) {
				// Left and right wrap within the row's count; for example with two weapons, left
				// from 0 gives 1.
				m_IntrPosX[m_IntrSelInfo]--;
				if (m_IntrPosX[m_IntrSelInfo] < 0) {
					m_IntrPosX[m_IntrSelInfo] = m_IntrData[m_IntrSelInfo] - 1;
				}
				break;
			} else if ((m_Trg & 0x4000) != 0) {
				m_IntrPosX[m_IntrSelInfo]++;
				if (m_IntrPosX[m_IntrSelInfo] >= m_IntrData[m_IntrSelInfo]) {
					m_IntrPosX[m_IntrSelInfo] = 0;
				}
				break;
			} else if ((m_Trg & 0x10000) != 0 || (m_Trg & 0x20000) != 0) {
				// Choosing a weapon other than the active one asks for confirmation in state 3.
				if (m_IntrSelInfo == 0 && m_BioCtrl.m_PlDataNo != m_BioCtrl.m_Sta_Wepon[m_IntrPosX[m_IntrSelInfo]]) {
					// 武器選択
					m_IntrPosY[m_IntrSelInfo] = 0;
					SoftLabel_set(0, "");
					SoftLabel_set(1, "");
					m_MissionTask++;
				} else if (m_IntrSelInfo == 1 && m_BioCtrl.m_Sta_Item[m_IntrPosX[m_IntrSelInfo] + 1] >= 0) {
					// In state 5, items 6 and 7 cannot be used, so state 4 shows message 180
					// instead.
					if (m_IntrData[2] == 5
							&& (m_BioCtrl.m_Sta_Item[m_IntrPosX[m_IntrSelInfo] + 1] == 6
									|| m_BioCtrl.m_Sta_Item[m_IntrPosX[m_IntrSelInfo] + 1] == 7)) {
						// 状態5のときアイテム6・7は使用不可
						m_IntrPosY[m_IntrSelInfo] = 0;
						m_MissionTask += 2;
						m_PaintSubTask = 1;
					} else {
						m_IntrPosY[m_IntrSelInfo] = 0;
						m_MissionTask++;
						m_PaintSubTask = 0;
					}
					SoftLabel_set(0, "");
					SoftLabel_set(1, "");
				}
			} else if ((m_Trg & 0x40000) != 0 || (m_Trg & 0x2a) != 0
					|| (m_Trg & 0x800) != 0 || (m_Trg & 0x32) != 0) {
				// 終了
				m_PaintTask = 0;
				// Reached on soft key 2, pound, or any of keys 1, 3, 4 and 5 (the bits 0x2a and
				// 0x32 from getBinKey).
				m_MissionTask = 90;
				SoftLabel_set(0, "");
				SoftLabel_set(1, "");
			}
			break;

		case 3: // カーソル移動＆選択
			// Yes (0) switches the weapon, or uses the item, empties its slot and recomputes the
			// health state; either answer returns to state 2.
			m_IntrPosY[m_IntrSelInfo] = SelectCursolY(m_IntrPosY[m_IntrSelInfo], 2);
			if ((m_Trg & 0x10000) != 0 || (m_Trg & 0x20000) != 0) {
				if (m_IntrPosY[m_IntrSelInfo] == 0) {
					if (m_IntrSelInfo == 0) {
						// 武器選択
						m_BioCtrl.m_PlDataNo = m_BioCtrl.m_Sta_Wepon[m_IntrPosX[m_IntrSelInfo]];
					} else if (m_IntrSelInfo == 1) {
						// アイテム使用
						m_BioCtrl.ItemUseProc(m_BioCtrl.m_Sta_Item[m_IntrPosX[m_IntrSelInfo] + 1]);
						m_BioCtrl.m_Sta_Item[m_IntrPosX[m_IntrSelInfo] + 1] = -1;
						// ステータス更新
						if (m_BioCtrl.m_Sta_Status == 4)
							m_IntrData[2] = 4;
						else if (m_BioCtrl.m_Sta_Status == 5)
							m_IntrData[2] = 5;
						else if (m_BioCtrl.m_Ch_Hp[0] <= 20)
							m_IntrData[2] = 3;
						else if (m_BioCtrl.m_Ch_Hp[0] <= 60)
							m_IntrData[2] = 2;
						else if (m_BioCtrl.m_Ch_Hp[0] <= 100)
							m_IntrData[2] = 1;
						else if (m_BioCtrl.m_Ch_Hp[0] <= 200)
							m_IntrData[2] = 0;
					}
				}

				SoftLabel_set(0, "选择");
				SoftLabel_set(1, m_BioData.text[317]);
				m_MissionTask--;
			}
			break;

		case 4:
			if ((m_Trg & 0x10000) != 0 || (m_Trg & 0x20000) != 0) {
				SoftLabel_set(0, "选择");
				SoftLabel_set(1, m_BioData.text[317]);
				m_PaintSubTask = 0;
				m_MissionTask -= 2;
			}
			break;

		case 90:
			// アイテム整理
			for (int i = 1; i < 4; i++) {
				// Compact slots 1..3 so a used item leaves no gap.
				if (m_BioCtrl.m_Sta_Item[i] == -1) {
					for (int j = (i + 1); j < 4; j++) {
						if (m_BioCtrl.m_Sta_Item[j] >= 0) {
							m_BioCtrl.m_Sta_Item[i] = m_BioCtrl.m_Sta_Item[j];
							m_BioCtrl.m_Sta_Item[j] = -1;
							break;
						}
					}
				}
			}
			m_PlStatus = null;
			System.gc();
			m_MissionTask = 99;
			break;

		case 99:
			// Returned repeatedly until runMissionPlay switches back to sub-task 1.
			return 1;
		}
		return 0;
	}

	// =======================================
	// 評価(クリアエディット)
	// =======================================

	private void runHyouka() {
		// Evaluation after a mission. Case 0 runs once to commit results to the save, case 1
		// decides whether a score page comes first, cases 2 and 3 wait for input, and case 99
		// routes to the next screen.
		switch (m_SubTask) {
		case 0: {
			int i;
			// ゲーム進行状況
			// Skill クリアバックアップ
			m_b_Mi_Grade = m_BioData.m_SaveData[103 + m_BioCtrl.m_NowMissionId];

			// m_b_Mi_Grade keeps the grade from before this run for the header; a failed mission
			// skips all saving.
			if (m_BioCtrl.m_Mi_ClearFlg == false) {
				m_SubTask++;
				break;
			}

			// 最新ミッションプレイボーナス評価情報
			int Sco = 0;
			m_LastMisBoonus1 = 0;
			m_LastMisBoonus2 = 0;
			// グレード更新
			if (m_BioCtrl.m_Mi_Grade > m_b_Mi_Grade)
				m_BioData.m_SaveData[103 + m_BioCtrl.m_NowMissionId] = m_BioCtrl.m_Mi_Grade;

			// Skillクリアバックアップ
			m_b_Mi_Grade = m_BioData.m_SaveData[103 + m_BioCtrl.m_NowMissionId];

			Sco = 0;
			i = 0;
			// クリア済ミッション数
			int ClearNum = 0;
			// Count missions with state 2..4 over ids 0..118 and, among them, the A grades (4).
			for (; i < 119; i++) {
				if (m_BioData.m_SaveData[103 + i] >= 2) {
					if (m_BioData.m_SaveData[103 + i] == 4) {
						Sco++;
					}
					ClearNum++;
				}
			}
			// クリア済ミッション数
			m_BioData.SetSaveDataInt(333, ClearNum);

			// Final missions add both counts as bonuses. Example: 30 cleared with 10 A adds 40 to
			// the total, which also replaces the high score at 222 if larger; the total is stored
			// at 226.
			if (CheckMissionEnd(m_BioCtrl.m_NowMissionId) == true) {
				// 最新ミッションプレイボーナス評価情報
				m_LastMisBoonus1 = m_BioData.GetSaveDataInt(333);
				// 最新ミッションプレイボーナス評価情報
				m_LastMisBoonus2 = Sco;

				// トータルスコア
				m_BioCtrl.m_Mi_TotalScore += m_LastMisBoonus1 + m_LastMisBoonus2;
				// ハイスコア比較
				i = m_BioData.GetSaveDataInt(222);
				if (m_BioCtrl.m_Mi_TotalScore > i) {
					// ハイスコア
					m_BioData.SetSaveDataInt(222, m_BioCtrl.m_Mi_TotalScore);
				}
				// トータルスコア
				m_BioData.SetSaveDataInt(226, m_BioCtrl.m_Mi_TotalScore);
			}

			// アイテムボックス
			for (i = 0; i < 15; i++) {
				// Write the box back (it holds what the player did not carry) and mark the carried
				// items as owned.
				m_BioData.m_SaveData[239 + i] = m_ItemBox_Nor[i];
			}
			// プレイヤーアイテムリスト
			for (i = 1; i < 4; i++) {
				// 入手済アイテム設定
				m_BioData.SetSaveHaveItem(m_BioCtrl.m_Sta_Item[i]);
			}

			// 取得キーアイテム
			m_ItemNum = 0;
			// Key items gained in the mission are added; items 48 and 49 are remembered in
			// m_IntrData[2] and counted for the message on the evaluation screen.
			for (i = 0; i < m_BioCtrl.m_Mi_HaveKeyItemNum; i++) {
				if (m_BioData.SetSaveHaveItem(m_BioCtrl.m_Mi_GetKeyItem[i]) == true) {
					if (m_BioCtrl.m_Mi_GetKeyItem[i] == 48 || m_BioCtrl.m_Mi_GetKeyItem[i] == 49) {
						m_IntrData[2] = m_BioCtrl.m_Mi_GetKeyItem[i];
						m_ItemNum++;
					}
				}
			}

			// ネクストミッション
			if (NextMissionSet(m_BioCtrl.m_NowMissionId) == false)
				break;

			System.gc();

			// ネクストミッション - 新規開放のみ設定
			for (i = 0; i < m_NextMisNum; i++) {
				// Unlock follow-on missions seen for the first time (state 0 to 1); flags of
				// missions already open are cleared so Paint_Hyouka lists only new unlocks.
				if (m_NextMisFlg[i] == true
						&& m_BioData.m_SaveData[103 + m_NextMisNo[i]] == 0)
					m_BioData.m_SaveData[103 + m_NextMisNo[i]] = 1;
				else if (m_NextMisFlg[i] == true)
					m_NextMisFlg[i] = false;
			}

			// スペシャルクリア
			if (m_ClrRetryFlg == false) {
				// A normal clear restarts the reward queue; a retry keeps the rewards already
				// queued.
				m_GetItemNum = 0;
				m_GetItemCount = 0;
				for (i = 0; i < m_GetItemNo.length; i++)
					m_GetItemNo[i] = -1;
			}

			// スキル履歴
			if (m_PlayMode == 0 && m_ClrRetryFlg == false) {
				if (CheckMissionEnd(m_BioCtrl.m_NowMissionId) == true)
					m_BioData.SaveRirekiClr();
				else {
					// Clearing a non-final mission appends it to the history (int at 289 + 4 *
					// count) and grows the count at 329; a final mission clears the history
					// instead.
					int No = m_BioData.GetSaveDataInt(329);
					m_BioData.SetSaveDataInt(289 + (No * 4), m_BioCtrl.m_NowMissionId);
					m_BioData.SetSaveDataInt(329, No + 1);
				}

				// スぺクリアアイテム設定
				SetSpClearGetItem();
			}

			m_BioData.SaveGameData();
			m_SubTask++;
		}
			break;

		case 1:
			m_BioData.CreteMissionInfo(m_BioCtrl.m_NowMissionId, 39, 0, 1);

			System.gc();

			m_IntrPosY[0] = 0;
			m_IntrData[0] = 0;
			m_IntrData[1] = 0;

			m_Count = 0;
			// Cleared type-1 missions start with the score page (case 2); all others go straight
			// to the choice in case 3.
			if (m_BioCtrl.m_Mi_TypeId == 1
					&& m_BioCtrl.m_Mi_ClearFlg == true) {
				// クリア時フラグ
				m_IntrData[1] = 1;
				m_SubTask++;
			} else {
				// ミッション失敗時フラグ
				m_IntrData[0] = 1;
				m_SubTask += 2;
			}
			clearScreen();
			m_PaintTask = 12;
			SoftLabel_set(0, "");
			SoftLabel_set(1, "");
			break;

		case 2:
			// 次へ
			if ((m_Trg & 0x10000) != 0) {
				m_IntrData[0] = 1;
				m_IntrData[1] = 0;
				m_SubTask++;
				clearScreen();
			}
			break;

		case 3:
			// 次へ
			if ((m_Trg & 0x10000) != 0) {
				m_SubTask = 99;
			}

			// Choice row: 0 is the upper option and 1 the lower.
			m_IntrPosY[0] = SelectCursolY(m_IntrPosY[0], 2);
			break;

		case 99:
			m_BioCtrl.m_DataLoadFlg = false;
			m_Count = 0;
			m_SubTask = 0;
			m_PaintTask = 0;

			// Cleared, upper option: a final mission goes to the reward screen (11), others back
			// to mission selection (6), and replays to records (12). Lower option: replay through
			// the briefing, marked as a retry in campaign mode.
			if (m_BioCtrl.m_Mi_ClearFlg == true) {
				// クリアしたとき
				if (m_IntrPosY[0] == 0) {
					if (m_PlayMode == 0) {
						// クリア選択
						if (CheckMissionEnd(m_BioCtrl.m_NowMissionId) == true)
							// 選択＜ミッション選択＞へ
							m_MainTask = 11;
						else
							// 選択＜SUB選択＞へ
							m_MainTask = 6;
					} else
						// 選択＜ストーリーモード＞へ
						m_MainTask = 12;
				} else {// クリアやり直し
					if (m_PlayMode == 0)
						m_ClrRetryFlg = true;
					m_MainTask = 15;
				}
			} else {
				// クリアしていないとき
				if (m_IntrPosY[0] == 0) {
					// クリア失敗リトライ
					m_MainTask = 15;
				} else {
					// Failed, lower option: mission selection, or the reward screen when a final
					// mission was being retried.
					if (m_PlayMode == 0) {
						// スキルに戻る
						if (CheckMissionEnd(m_BioCtrl.m_NowMissionId) == true && m_ClrRetryFlg == true)
							// 選択＜ミッション選択＞へ
							m_MainTask = 11;
						else
							// 選択＜SUB選択＞へ
							m_MainTask = 6;
					} else
						// 選択＜ストーリーモード＞へ
						m_MainTask = 12;
				}
			}
			m_BioData.SaveGameData();
			break;
		}
	}

	/**
	 * Soft key 1 returns to the title; paint task 18 scrolls the text.
	 */
	private void runAbout() {
		// 共通処理1
		SoftKeyProc(1, -1);

	}

	/**
	 * Settings screen plus a data-folder move. Case 0 opens the control settings directly in case
	 * 2. Cases 3..9 copy the files from the saved folder id to the chosen one and delete the old
	 * files and folder, cases 90..92 report failures, and case 99 commits the settings.
	 */
	private void runOption() {
		switch (m_SubTask) {
		case 0:
			m_IntrSelInfo = 0;
			// Option cursors: 0 is save byte 2, 1 the key mode at byte 3, and 2 the data folder
			// id.
			m_IntrPosX[0] = m_BioData.m_SaveData[2];
			m_IntrPosX[1] = m_BioData.m_SaveData[3];
			m_IntrPosX[2] = m_BioData.m_SaveData[1];
			m_BioData.m_fol_id = m_BioData.m_SaveData[1];
			m_PaintTask = 3;
			m_PaintSubTask = 0;
			SoftLabel_set(0,m_BioData.text[321]);
			SoftLabel_set(1,"");

			m_SubTask++;
			// go straight to the settings screen
			m_SubTask = 2;
			m_IntrSelInfo = 1;
			m_PaintSubTask = 1;
			break;
		case 1:
			m_IntrSelInfo = SelectCursolY(m_IntrSelInfo, 2);
			if ((m_Trg & 0x10000) != 0) 
			{
				if (m_IntrSelInfo == 3) {
					m_IntrPosY[0] = 1;
				} else {
					m_IntrPosY[0] = 0;
				}
				m_SubTask++;
				if (m_IntrSelInfo == 2) {
					m_PaintSubTask = 3;
				} else {
					m_PaintSubTask = 1;
				}
			}
			else
			{
				SoftKeyProc(1, -1);
			}
			break;
		case 2:
			// Entry 3 is a yes/no on erasing everything: yes resets the save and returns to the
			// title, no reopens settings.
			if (m_IntrSelInfo == 3) {
				m_IntrPosY[0] = SelectCursolY(m_IntrPosY[0], 2);
				if ((m_Trg & 0x10000) != 0) {
					if (m_IntrPosY[0] == 0) {
						m_BioData.SaveAllResetEverything();
						m_MainTask = 98;
						m_NextTask = 1;
						m_PaintTask = 0;
						m_SubTask = 0;
					} else {
						m_MainTask = 98;
						m_NextTask = 3;
						m_PaintTask = 0;
						m_SubTask = 0;
					}
				}
			}
			// Left and right toggle the open entry between two values while up and down scroll the
			// control help.
			m_IntrPosX[m_IntrSelInfo] = SelectCursolX(m_IntrPosX[m_IntrSelInfo], 2);
			if ((m_Trg & 0x1000) != 0) {
				controlScrollTopLine--;
			} else if ((m_Trg & 0x8000) != 0) {
				controlScrollTopLine++;
			}
			if (m_IntrSelInfo != 3) {
				// Select or soft key 1 stores both settings, saves, and returns to the title.
				if ((m_Trg & 0x20000) != 0 || (m_Trg & 0x10000) != 0) {
					SoftLabel_set(1, "");
					m_BioData.m_SaveData[2] = (byte) m_IntrPosX[0];
					m_BioData.m_SaveData[3] = (byte) m_IntrPosX[1];
					m_BioCtrl.m_KeyMode = m_BioData.m_SaveData[3];
					m_BioData.SaveGameData();
					m_SubTask = 1;
					m_PaintSubTask = 0;
					m_MainTask = 98;
					m_NextTask = 1;
					m_PaintTask = 0;
					m_SubTask = 0;
				}
			}
			else
			{
				SoftKeyProc(3, -1);
			}
			break;
		case 3:
			m_IntrPosY[0] = SelectCursolY(m_IntrPosY[0], 2);
			if ((m_Trg & 0x10000) != 0) 
			{
				if (m_IntrPosY[0] == 0) {
					SoftLabel_set(0, "");
					SoftLabel_set(1, "");
					m_BioData.m_fol_id = m_IntrPosX[2];
					// Proceed only if no folder exists under the new id; otherwise case 92 reports
					// it. m_fol_id is put back to the old id before copying.
					if (!m_BioData.Dl_CheckDataFolder("")) {
						m_BioData.m_fol_id = m_BioData.m_SaveData[1];
						m_Count = 0;
						m_Count2 = 0;


						m_PaintSubTask = 0;
						m_PaintTask = 19;
						m_SubTask++;
					}
					else
					{
						m_SubTask = 92;
						m_PaintSubTask = 3;
					}
				} 
				else
				{
					m_SubTask = 1;
					m_PaintSubTask = 0;
				}
			}
			else
			{
				SoftKeyProc(1, -1);
			}	
			break;
		case 4:
			m_BioData.Set_FolderFileName();
			// Number of files to move, the loop bound for cases 6 and 8.
			m_Count2 = m_BioData.m_FolderFileName.length;
			m_SubTask++;
			System.gc();
			break;
		case 5:
			m_BioData.m_fol_id = m_IntrPosX[2];
			// Create the target folder if needed; after a successful create this case runs again
			// next frame and, now finding the folder, moves on.
			if (!m_BioData.Dl_CheckDataFolder("")) {
				if (!m_BioData.Create_Folder()) {
					m_BioData.m_Dl_Message = 14;
					m_PaintSubTask = 2;
					m_SubTask = 90;
					break;
				}
				if (!m_BioData.Dl_CheckDataFolder("")) {
					m_PaintSubTask = 0;
					m_SubTask = 0;
					break;
				}
			} else {
				m_BioCtrl.m_DataBuf1 = null;
				m_SubTask++;
			}
			try {
				System.gc();
				Thread.sleep(800L);
			} catch (Exception ignore) {
			}
			break;
		case 6:
			m_BioData.m_fol_id = m_BioData.m_SaveData[1];
			// Read the file from the old folder, switch to the new one and write it unless it is
			// already there; a write failure goes to the download error handler in case 91.
			m_BioCtrl.m_DataBuf1 = m_BioData.Get_FolderFile(m_BioData.m_FolderFileName[m_Count], 0);
			m_BioData.m_fol_id = m_IntrPosX[2];
			if ((!m_BioData.Dl_CheckDataFolder(m_BioData.m_FolderFileName[m_Count])) && (!m_BioData.Set_FolderFile(m_BioData.m_FolderFileName[m_Count], m_BioCtrl.m_DataBuf1))) {
				m_BioData.m_Dl_SubTask = 0;
				m_BioData.m_Dl_FileName = m_BioData.m_FolderFileName[m_Count];
				m_BioData.m_Dl_Message = 14;
				m_PaintSubTask = 2;
				m_SubTask = 91;
				break;
			}
			// Verify the copy; a missing file shows message 9, from which select retries this
			// case. After the last file, wait in case 7 and then delete.
			if (!m_BioData.Dl_CheckDataFolder(m_BioData.m_FolderFileName[m_Count])) {
				m_BioCtrl.m_DataBuf1 = null;
				m_BioData.m_Dl_Message = 9;
				m_PaintSubTask = 2;
				m_SubTask = 90;
			} else {
				m_BioCtrl.m_DataBuf1 = null;
				m_Count++;
				if (m_Count >= m_Count2) {
					m_PaintSubTask = 1;
					m_Count = 0;
					m_SubTask = 7;
				}
			}
			try {
				System.gc();
				Thread.sleep(800L);
			} catch (Exception ignore) {
			}
			break;
		case 7:
			try {
				System.gc();
				Thread.sleep(500L);
			} catch (Exception ignore) {
			}
			m_SubTask++;
			break;
		case 8:
			m_BioData.m_fol_id = m_BioData.m_SaveData[1];
			// Delete each file from the old folder. A successful delete is confirmed by the next
			// frame's check, which then advances m_Count; message 15 is shown if the file is still
			// there.
			if (m_BioData.Dl_CheckDataFolder(m_BioData.m_FolderFileName[m_Count])) {
				m_BioData.Del_FolderFile(m_BioData.m_FolderFileName[m_Count]);
				if (m_BioData.Dl_CheckDataFolder(m_BioData.m_FolderFileName[m_Count])) {
					m_BioData.m_Dl_Message = 15;
					m_PaintSubTask = 2;
					m_SubTask = 90;
				}
			} else {
				m_Count++;
				if (m_Count >= m_Count2) {
					m_SubTask = 9;
				}
			}
			try {
				System.gc();
				Thread.sleep(800L);
			} catch (Exception ignore) {
			}
			break;
		case 9:
			// Finally remove the old folder itself; message 16 if it is still there.
			if (!m_BioData.Dl_CheckDataFolder("")) {
				m_SubTask = 99;
			} else {
				m_BioData.Del_FolderFile("");
				if (m_BioData.Dl_CheckDataFolder("")) {
					m_BioData.m_Dl_Message = 16;
					m_PaintSubTask = 2;
					m_SubTask = 90;
				}
			}
			try {
				System.gc();
				Thread.sleep(800L);
			} catch (Exception ignore) {
			}
			break;
		case 90:
			// Select retries the step matching the message; any other error exits the application.
			if ((m_Trg & 0x10000) != 0) {
				if (m_BioData.m_Dl_Message == 9) {
					m_PaintSubTask = 0;
					m_SubTask = 6;
					break;
				}
				if (m_BioData.m_Dl_Message == 15) {
					m_PaintSubTask = 1;
					m_SubTask = 8;
					break;
				}
				if (m_BioData.m_Dl_Message == 16) {
					m_PaintSubTask = 1;
					m_SubTask = 9;
					break;
				}
				BioMain.app.DoExitApp();
			}
			break;
		case 91:
			// Download error handling is delegated to BioData; once its message becomes 8 the
			// application exits.
			m_BioData.Dl_M_Error(m_Trg);
			if (m_BioData.m_Dl_Message == 8) {
				BioMain.app.DoExitApp();
			}
			break;
		case 92:
			// Folder already present: select returns to case 0.
			if ((m_Trg & 0x10000) != 0) {
				m_IntrSelInfo = 0;
				m_SubTask = 0;
				m_PaintSubTask = 0;
			}
			break;
		case 99:
			// Commit: save both settings and the new folder id, drop the file list and return to
			// the title.
			m_BioData.m_SaveData[2] = (byte) m_IntrPosX[0];
			m_BioData.m_SaveData[3] = (byte) m_IntrPosX[1];
			m_BioData.m_fol_id = m_IntrPosX[2];
			m_BioData.m_SaveData[1] = (byte) m_BioData.m_fol_id;
			m_BioData.m_FolderFileName = null;
			m_BioCtrl.m_KeyMode = m_IntrPosX[1];
			m_BioData.SaveGameData();
			m_MainTask = 1;
			m_PaintTask = 0;
			m_SubTask = 0;
			m_Count = 0;
			
		System.gc();
		}
	}
	/**
	 * Soft key 1 confirms and switches to the closing image (task -3) with its own labels; soft
	 * key 2 returns to the title.
	 */
	private void runExitConfirm() {
		m_PaintTask = 200;
		if ((m_Trg & 0x20000) != 0) {
			m_MainTask = -3;
			m_PaintTask = 0;
		    try {
				last = Image.createImage("/imgAct/last.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
			SoftLabel_set(0,"确定");
			SoftLabel_set(1,"退出");
			
		} else if ((m_Trg & 0x40000) != 0) {
			m_MainTask = 98;
			m_NextTask = 1;
			m_PaintTask = 0;
			m_SubTask = 0;
		}
	}
	/**
	 * Shows each queued clear reward in turn. Case 0 prepares the counts and the current item from
	 * m_GetItemNo, case 1 waits for select, and case 99 moves to the next reward or back to the
	 * main menu.
	 */
	private void runItemGet() {
		boolean check = false;
        switch (m_SubTask) {
        case 0:
          
        	m_IntrData[0] = m_BioData.GetSaveDataInt(333);
        	int j = 0;
        	for (int i = 0; i < 52; i++) {
        		if (m_BioData.CheckSaveHaveItem(i)) {
        			j++;
        		}
        	}
        	// Same completion percentage as the main menu: owned ids among 0..51 times 100 over
        	// 47.
        	m_IntrData[1] = ((100 * j) / 47);
        	if (m_GetItemNo[m_GetItemCount] >= 0)
        	  m_IntrData[2] = m_GetItemNo[m_GetItemCount];
        	else {
        		m_IntrData[2] = -1;
        	}
        	
        	m_SubTask += 1;
        	m_PaintTask = 16;
        	break;
        case 1:
        	if ((m_Trg & 0x10000) != 0) {
        		m_SubTask = 99;
        	}
        	break;
        case 99:
        	m_GetItemCount += 1;
        	// More rewards queued: restart at case 0 for the next one.
        	if (m_GetItemCount < m_GetItemNum) {
        		m_PaintTask = 0;
        		m_SubTask = 0;
        	} else {
        		m_MainTask = 2;
        		m_PaintTask = 0;
        		m_SubTask = 0;
        	}
        	m_Count = 0;
        	System.gc();
        	
      }
    }
	/**
	 * Records browser: pages through cleared missions on the overview map and lets the player
	 * replay one in play mode 1.
	 */
	private void runRecords() {
	    boolean check = false;
	    switch (m_SubTask) {
	    case 0:
	      // Replay mode shows a single mission, starting at m_SelMissionNo.
	      m_PlayMode = 1;
	      m_ClrRetryFlg = false;
	      m_NextMisNo[0] = m_SelMissionNo;
	      m_NextMisNum = 1;
	      m_NextActKakusiMis[0] = false;

	      m_BioCtrl.m_DataBuf1 = null;
	      m_BioCtrl.m_DataBuf2 = null;
	      m_BioData.m_Dl_DataBuf = null;
	      System.gc();
	      // Mission titles for the browser come from resource 39, kept in m_Dl_DataBuf while
	      // browsing.
	      m_BioData.m_Dl_DataBuf = m_BioData.GetFileData(39, -1);
	      SoftLabel_set(1, m_BioData.text[317]);
	      if (m_BioData.GetSaveDataInt(226) > 0)
	        SoftLabel_set(0, "");
	      else {
	        SoftLabel_set(0, "");
	      }
	      m_BioData.CreteMissionInfo(m_NextMisNo[0], 39, 0, 1);
	      m_IntrData[0] = m_BioData.GetSaveDataInt(333);
	      
	      m_Count = 0;
	      m_SubTask += 1;
	      System.gc();
	      break;
	    case 1:
	      // With no cleared mission the cursor is hidden, and case 90 only allows leaving.
	      if (m_IntrData[0] > 0)
	        m_IntrPosY[0] = 0;
	      else {
	        m_IntrPosY[0] = -1;
	      }
	      try
	      {
	        m_BioCtrl.m_DataBuf1 = m_BioData.GetFileData(6, -1);
	        System.gc();

	        m_BioCtrl.m_DataBuf2 = m_BioData.GetFileData(44, -1);
	        CreateMissonMapPlt(0);
	        if (m_BioCtrl.gameMeshes[0] == null) {
	          m_BioCtrl.loadMesh(0, 13, false, false);
	        }
	        System.gc();
	        m_BioCtrl.setTexture(m_BioCtrl.gameMeshes[0], new Texture2D(
				new Image2D(Image2D.RGBA, effectsImage)
			));
	        System.gc();
	      }
	      catch (Exception ignore) {
	      }
	      m_PaintTask = 17;
	      m_PaintSubTask = 0;
	      
	      if (m_IntrData[0] > 0)
	        m_SubTask += 1;
	      else {
	        m_SubTask = 90;
	        m_NextMisNum = 0;
	      }
	      System.gc();
	      break;
	    case 2:
	      // Step left, or repeat while held, to the previous mission with state 2 or more,
	      // wrapping from 0 to 118; at most one full lap is searched.
	      if (((m_Trg & 0x2000) != 0) || (((m_Cont & 0x2000) != 0) && (m_ContCnt % 3 == 0) && (m_ContCnt >= 12))) {
	        
	        for (int i = 0; i < 119; i++) {
	          m_NextMisNo[0] -= 1;
	          if (m_NextMisNo[0] < 0) {
	            m_NextMisNo[0] = 118;
	          }
	          if (m_BioData.m_SaveData[(103 + m_NextMisNo[0])] >= 2)
	            break;
	        }
	        clearScreen();
	        check = true;
	      }
	      else if (((m_Trg & 0x4000) != 0) || (((m_Cont & 0x4000) != 0) && (m_ContCnt % 3 == 0) && (m_ContCnt >= 12)))
	      {
	        
	        for (int i = 0; i < 119; i++) {
	          // The same to the right, wrapping 118 to 0.
	          m_NextMisNo[0] = ((m_NextMisNo[0] + 1) % 119);
	          if (m_BioData.m_SaveData[(103 + m_NextMisNo[0])] >= 2)
	            break;
	        } 
	        check = true;

	        clearScreen();
	      }
	      if (check) {
	        m_BioData.CreteMissionInfo(m_BioData.m_Dl_DataBuf, m_NextMisNo[0], 0, 1);
	      }

	      // Replay is offered only for final missions or once item 38 is owned.
	      if ((m_Trg & 0x10000) != 0) if ((CheckMissionEnd(m_NextMisNo[0])) || (m_BioData.CheckSaveHaveItem(38))) {
	          m_IntrPosY[0] = 0;
	          m_PaintSubTask = 1;
	          SoftLabel_set(0, "");
	          SoftLabel_set(1, "");
	          m_SubTask += 1;
	          
	        }
	      // Soft key 2 returns to the main menu.
	      SoftKeyProc(-1, 2);
	      break;
	    case 3:
	      m_IntrPosY[0] = SelectCursolY(m_IntrPosY[0], 2);
	      if ((m_Trg & 0x10000) != 0) {
	        if (m_IntrPosY[0] == 0) {
	          m_SubTask = 99;
	          
	        } else {
	          SoftLabel_set(1, m_BioData.text[317]);
	          if (m_BioData.GetSaveDataInt(226) > 0)
	            SoftLabel_set(1, "");
	          else {
	            SoftLabel_set(1, "");
	          }
	          m_IntrPosY[0] = 0;
	          m_PaintTask = 17;
	          m_PaintSubTask = 0;
	          m_SubTask = 2;

	        }
	      }
	      break;
	    case 90:
	      SoftKeyProc(-1, 2);
	      break;
	    case 99:
	      SoftLabel_set(0, "");
	      SoftLabel_set(1, "");
	      m_PaintTask = 0;
	      m_TskChangeFlg = false;
	      m_SubTask += 1;
	      break;
	    case 100:
	      m_BioCtrl.m_DataBuf1 = null;
	      m_BioCtrl.m_DataBuf2 = null;
	      m_BioData.m_Dl_DataBuf = null;
	      m_SelMissionNo = m_NextMisNo[0];
	      m_MainTask = 15;
	      m_PaintTask = 0;
	      m_SubTask = 0;
	      m_Count = 0;
	      System.gc();
	    }
	  }
	/**
	 * Runs the stripe wipe drawn by paint_wipe, which advances m_Count each frame; once m_Count
	 * exceeds 20, control passes to m_NextTask.
	 */
	public void runEffWipe()
	  {
	    switch (m_SubTask) {
	    case 0:
	      m_Count = 0;
	      m_Count2 = 0;
	      m_Count3 = 0;
	      m_SubTask += 1;
	      m_PaintTask = 5;
	      break;
	    case 1:
	      if (m_Count > 20) {
	        m_SubTask = 0;
	        m_PaintTask = 0;
	        m_MainTask = m_NextTask;
	        System.gc();
	      }
	      break;
	    }
	  }
	/**
	 * Draws the screen named by m_PaintTask and then the soft-key labels. When m_TskChangeFlg is
	 * false this paint only sets it and returns, completing the handshake run waits on.
	 */
	public void paint(Graphics g) {
		FPS_frameCnt+=1;
		// Wraps at 100000; screens use its value modulo 4 to jiggle arrows every two frames.
		m_PaintFrameCount = ((m_PaintFrameCount + 1) % 100000);
		g.setFont(m_BioCtrl.m_Font);
		if (pause) {
			g.setColor(0x000000);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(0xffffff);
			g.drawString("游戏暂停中", screenWidth / 2, 50, Graphics.TOP | Graphics.HCENTER);

			g.drawString("按5键继续", screenWidth / 2, 80, Graphics.TOP | Graphics.HCENTER);

			return;
		}
		// Handshake: the first paint after a screen change draws nothing.
		if (!m_TskChangeFlg) {
			m_TskChangeFlg = true;
			return;
		}

		switch (m_PaintTask) {
		case 21:
			Paint_PlayerSelect(g);
			break;
		case -2:
			paintMelvinorLogo(g);
			break;
		case -3:
			paintMelvinorAdd(g);
			break;
		case 1:
			Paint_Title(g);
			break;
		case 2:
			Paint_Menu(g);
			break;
		case 3:
			Paint_Option(g);
			break;
		case 4:
			Paint_MisGame(g);
			break;
		case 5:
			paint_wipe(g);
			break;
		case 6:
			Paint_MissionSel(g);
			break;
		case 7:
			Paint_ItemSel(g);
			break;
		case 8:
			Paint_MisStatus(g);
			break;
		case 17:
			switch (m_PaintSubTask) {
			case 0:
				Paint_Records(g);
				break;
			case 1:
				Paint_Records2(g);
			}

			break;
		case 16:
			Paint_ItemGet(g);
			break;
		case 10:
			Paint_MisMenu(g);
			break;
		case 11:
			Paint_InitLoad(g);
			break;
		case 12:
			Paint_Hyouka(g);
			break;
		case 13:
			Paint_MisStory(g);
			break;
		case 14:
			Paint_WeponSel(g);
			break;
		case 15:
			Paint_ItemList(g);
			break;
		case 18:
			g.setColor(0x000000);
			g.fillRect(0, 0, screenWidth, screenHeight);
			m_BioCtrl.D_CgFontCentered(g, m_BioData.text[282], 6, 0);
			paintAbout(g);
			break;
		case 200:
			paintExitConfirm(g);
			break;
		case 19:
			Paint_MoveFolData(g);
			break;
		case 201:
		    paintDebugScreen(g);
		    break;

		// Tasks 98 and 100 draw nothing but the soft-key labels, leaving the previous picture.
		case 98:
		case 100:
			break;
		// Any other value, including 0: blank screen and reset the scroll state.
		default:
			g.setColor(0x000000);
			g.fillRect(0, 0, screenWidth, screenHeight);
			clearScreen();
		}
		// The debug screen draws its own full page without labels.
		if (m_PaintTask != 201) {
        	paintSoftkeyLabels(g);
		 }
	}
	/**
	 * Resets shared scroll state: text boxes go back to the top and the header marquee to its -20
	 * pause.
	 */
	private void clearScreen() {
	    this.controlScrollTopLine = 0;
	    this.missionHeaderScrollTime = -20;
	}
	public void Paint_InitLoad(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		
		// Bar at x 60, 120 px wide; each unit of m_Count fills 40 px.
		int centerYPos = (screenHeight - 14) / 2;
		
		g.setColor(0xFFFFFF);
		drawStringCentered(g, m_BioData.text[0], centerYPos - m_BioCtrl.lineHeight - 4);
		
		g.setColor(0x4D4D4D);
		g.fillRect(60, centerYPos, 120, 14);
		g.setColor(0xFF0000);
		g.fillRect(60, centerYPos, 40 * m_Count, 14);
	}

	public void Paint_Title(Graphics g)
	{
		g.setColor(0x000000);
		g.fillRect( 0,0,screenWidth,screenHeight );

		if(m_PlStatus != null)g.drawImage(m_PlStatus,0,24, g.LEFT|g.TOP);

		// Ping-pong title animation. Frames 0..4 draw a region; the counter then runs down to -11
		// and back, so frame 5 and frames below 0 draw nothing and act as a pause.
		if(null != titleWarpImage && titleWarpFrame >= 0 && titleWarpFrame < 5)
			g.drawRegion(titleWarpImage, titleWarpOffsets[2][titleWarpFrame], 0, titleWarpOffsets[1][titleWarpFrame], 56, 0, titleWarpOffsets[0][titleWarpFrame], 24, 20);
		if(titleWarpDir)
			titleWarpFrame++;
		else
			titleWarpFrame--;
		if(titleWarpFrame  >= 5) titleWarpDir = false;
		if(titleWarpFrame < -10) titleWarpDir = true;

		g.setColor(0xffffff);

		int a,b,c,d,e;

		// Style 1 for normal entries, 6 for the entry that calls getMoreGames, and 0 for the entry
		// under the cursor.
		if(m_SubTask == 2){
			a = c = d = e = 1;
			b = 6;
			}
		else{
			a = b = d = e = 1;
			c = 6;
			}

		switch ( m_IntrSelInfo ){
			case 0:	a = 0;	break;
			case 1: b = 0;	break;
			case 2: c = 0;	break;
			case 3: d = 0;	break;
			case 4: e = 0;	break;
		}

		switch ( m_SubTask ){
			case 1:
				m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0xc4 ],102+ m_BioCtrl.fontHeight*1,a);
				m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0xc5 ],102+ m_BioCtrl.fontHeight*2,b);
				m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0x11c],102+ m_BioCtrl.fontHeight*3,c);
				m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0x13c],102+ m_BioCtrl.fontHeight*4,d);
				m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0x11a],102+ m_BioCtrl.fontHeight*5,e);
			break;
			case 2:
				m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0xc5 ],102+ m_BioCtrl.fontHeight*1,a);
				m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0x11c],102+ m_BioCtrl.fontHeight*2,b);
				m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0x13c],102+ m_BioCtrl.fontHeight*3,c);
				m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0x11a],102+ m_BioCtrl.fontHeight*4,d);
			break;
			case 3:
				drawStringWrappedCentered(g, m_BioData.text[ 0xa0 ], 150, screenWidth);
				a = m_IntrPosY[0];
				m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0xc2 ],203,a);
				// The selected answer gets style 0 and the other 1.
				a = (a+1)%2;
				m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0xc3 ],227,a);
			break;
			case 4:
				drawStringWrappedCentered(g, m_BioData.text[ 0x9f ], 150, screenWidth);
				a = m_IntrPosY[0];
				m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0xc2 ],203,a);
				a = (a+1)%2;
				m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0xc3 ],227,a);
			break;

			case 101:
				drawGetMoreGamesError(g);
				break;
		}
	}

	private void drawGetMoreGamesError(Graphics g) {
		g.setColor(0xffffff);
		drawStringWrappedCentered(g, "Go to the videogames section of the portal", 157, screenWidth);
	}
	
	/**
	 * logoCount 0 and 2 match runMelvinorLogo's states; each part is drawn centred.
	 */
	public void paintMelvinorLogo(Graphics g) {
		g.setColor(0x000000);
		g.fillRect( 0,0,screenWidth,screenHeight );
		
		switch (logoCount) {
			case 0:
				logo.paintAction(0,g,screenWidth>>1,screenHeight>>1);
				break;
			case 1:
				logo.paintAction(0,g,screenWidth>>1,screenHeight>>1);
				break;
			case 2:
				logo.paintAction(1,g,screenWidth>>1,screenHeight>>1);
				break;
		}
	}

	public void paintExitConfirm(Graphics g) {
		g.setColor(0x000000);
		g.fillRect( 0,0,screenWidth,screenHeight );
		
		g.setColor(0xffffff);
		drawStringCentered(g,m_BioData.text[0x114],115);
	}

	private void paintDebugScreen(Graphics g) {
		g.setColor(0,0,0);
		g.fillRect( 0,0,screenWidth,screenHeight );
		g.setColor(255,255,255);

		int i;
		for ( i = 0 ; i < cheatLabels.length ; i++ ) {
			String item = cheatLabels[i];
			// Labels 4..6 show the toggles cheats[2..4] that keys 5..7 flip in runDebugScreen.
			if (i == 4 || i == 5 || i == 6)
				item += (cheats[i-2]) ? " (on)" : " (off)";
			g.drawString(item,
					10, 10+ i*m_BioCtrl.lineHeight,20);
		}
		g.drawString(("Total: "+Runtime.getRuntime().totalMemory()/1024+", Used: "+(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/1024),
				10, 10+ (i+1)*m_BioCtrl.lineHeight,20);
		g.drawString(("Active Threads: "+Thread.activeCount()),
				10, 10+ (i+2)*m_BioCtrl.lineHeight,20);
	}

	private void runDebugScreen() {
		// Nothing happens while key 1 is newly pressed; key 9 restores the saved task and paint
		// state and clears held keys.
		if ((m_Trg & getBinKey('1')) == 0) {
			if ((m_Trg & getBinKey('2')) != 0) {
				cheats[0] = true;
			} else if ((m_Trg & getBinKey('3')) != 0) {
				unlockAllItems();
			} else if ((m_Trg & getBinKey('4')) != 0) {
				unlockAllMissions();
			} else if ((m_Trg & getBinKey('5')) != 0) {
				cheats[2] = !cheats[2];
			} else if ((m_Trg & getBinKey('6')) != 0) {
				cheats[3] = !cheats[3];
			} else if ((m_Trg & getBinKey('7')) != 0) {
				cheats[4] = !cheats[4];
			} else if ((m_Trg & getBinKey('8')) != 0) {
				System.gc();
				try {Thread.sleep(50L);} catch (Exception e) {}
			}
			else if ((m_Trg & getBinKey('9')) != 0) {
				m_MainTask = preRunState;
				m_PaintTask = prePaintState;
				KeyValue = 0;
			}
		}
	}

	public void Paint_PlayerSelect(Graphics g) {

		// Names 0..3 label the roster entries; names 4..7 replace them when the entry is locked.
		String Pl_Name[] = new String[8];

		Pl_Name[0] = m_BioData.text[0xce];
		Pl_Name[1] = m_BioData.text[0xcf];
		Pl_Name[2] = m_BioData.text[0xd0];
		Pl_Name[3] = m_BioData.text[0xd1];
		Pl_Name[4] = m_BioData.text[0xce];
		Pl_Name[5] = m_BioData.text[0xd2] + " 01";
		Pl_Name[6] = m_BioData.text[0xd2] + " 02";
		Pl_Name[7] = m_BioData.text[0xd2] + " 03";


		String Cos_Name[] = new String[4];
		Cos_Name[0] = m_BioData.text[0xd3];
		Cos_Name[1] = m_BioData.text[0xd4];
		Cos_Name[2] = m_BioData.text[0xd5];
		Cos_Name[3] = m_BioData.text[0xd6];

		g.setColor(0,0,0);
		g.fillRect( 0,0,screenWidth,screenHeight );

		m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0xd7 ],16,0);



		// 64 x 96 portrait centred horizontally at y 72; a locked entry draws a filled box with
		// two lines of text instead.
		int xx = (screenWidth-64)/2;
		int offset = 0;
		if (m_IntrData[m_IntrPosX[0]] < 0){
			g.setColor(0x443c85);
			g.fillRect( xx, 72, 64, 96 );
			m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0xd8 ],104+offset,0);
			m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0xd9 ],120+offset,0);
			m_BioCtrl.D_CgFontCentered(g, Pl_Name[4 + m_IntrPosX[0]],170,2);
		}
		else {
			if(m_PlStatus != null)
				g.drawImage(m_PlStatus,xx, 72, g.LEFT|g.TOP);
			m_BioCtrl.D_CgFontCentered(g, Pl_Name[m_IntrPosX[0]],170,2);
		}

		int arrowXpos = xx - 8;
		// Arrow icons jiggle by 2 px, switching every two frames.
		if (m_PaintFrameCount%4 >= 2) {
			m_BioCtrl.DrawIcon(g, 1, arrowXpos-arrowWidth, 120, false);
			m_BioCtrl.DrawIcon(g, 1, screenWidth-arrowXpos -5, 120, true);
		} else {
			m_BioCtrl.DrawIcon(g, 1, arrowXpos-arrowWidth-2, 120, false);
			m_BioCtrl.DrawIcon(g, 1, screenWidth-arrowXpos -5 +2, 120, true);
		}

		// Only roster entry 0 has selectable costumes, so only it shows a costume name.
		if(m_IntrPosX[0] == 0) {
			m_BioCtrl.D_CgFontCentered(g, Cos_Name[m_IntrPosX[1]], 200, 2);
		}


		g.setColor(0xffffff);
		drawStringCentered(g, m_BioData.text[0xa1],260);
	}

	public void Paint_Menu(Graphics g) {
		g.setColor( 0,0,0 );
		g.fillRect( 0,0,screenWidth,screenHeight );

		m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0xda ],16,0);

		g.drawImage(m_PlStatus, 10, 36, g.LEFT|g.TOP);
		// Character name chosen by weapon-list column 0 of the active row.
		switch ( BioData.m_PlWepList[ m_BioCtrl.m_PlDataNo ][0] ) {
			case 0:
				m_BioCtrl.D_CgFont(g, m_BioData.text[ 0xdb ],10,134,2);
				break;
			case 6:
				m_BioCtrl.D_CgFont(g, m_BioData.text[ 0xdc ],10,134,2);
				break;
			case 7:
				m_BioCtrl.D_CgFont(g, m_BioData.text[ 0xdd ],10,134,2);
				break;
			case 8:
				m_BioCtrl.D_CgFont(g, m_BioData.text[ 0xde ],10,134,2);
				break;
		}

		m_BioCtrl.D_CgFont(g, m_BioData.text[ 0xdf ],81,71,2);
		// Clear count and completion percentage prepared by runMainMenu case 0.
		m_BioCtrl.DrawNumber(g, m_IntrData[0],146,84,3,3);
		m_BioCtrl.D_CgFont(g, m_BioData.text[ 0xe0 ],81,103,2);
		m_BioCtrl.DrawNumber(g, m_IntrData[1],146,116,3,3);
		m_BioCtrl.D_CgFont(g, "%",170,116,2);
		int a = 1;
		int b = 1;
		int c = 1;
		g.setColor(0xffffff);
		switch(m_IntrPosY[0]) {
			case 0:
				drawStringWrappedCentered(g,m_BioData.text[ 0xa2 ], 254, screenWidth -12);
				a = 0;
			break;
			case 1:
				drawStringWrappedCentered(g,m_BioData.text[ 0xa3 ], 254, screenWidth -12);
				b = 0;
			break;
			case 2:
				drawStringWrappedCentered(g,m_BioData.text[ 0xa4 ], 254, screenWidth -12);
				c = 0;
			break;
		}
		m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0xe1 ],169,a);
		m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0xe2 ],193,b);
		m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0xe3 ],217,c);
	}

	public void Paint_MissionSel(Graphics g) {

		g.setColor(0);

		// m_Count counts rebuilds; CreateMissonMapPlt uses its odd values to blink the selectable
		// missions.
		m_Count2 = (m_Count2+1)%3;
		if (m_BioCtrl.gameMeshes[0] == null) m_BioCtrl.loadMesh(0, 13, false, false);
		// the map texture is rebuilt every third frame
		if (m_Count2 == 0) {
			// On failure, act as if soft key 2 had been pressed (262144 = 0x40000) to return to
			// the main menu, and stop drawing this frame.
			try {
			CreateMissonMapPlt(m_Count);
			System.gc();
			m_BioCtrl.setTexture(m_BioCtrl.gameMeshes[0],new Texture2D(new Image2D(Image2D.RGBA,effectsImage)));
			m_Count = (m_Count+1)%30000;
			} catch (Exception e) {printException("map setTexture: "+e);m_Trg = 262144;SoftKeyProc(-1, 6);m_PaintTask = 98; return;}
		}
		g.setColor(0,0,0);
		g.fillRect( 0,0,screenWidth,screenHeight );
		m_BioCtrl.draw3DMap(g, 0, 122, 225, 1539, 0, 0, -1);

		// Row order before sorting: first, last, then the middle row.
		int[] tbl = {0,m_NextMisNum-1,1};
		int[] draw_tbl = new int[3];

		// the selected mission is drawn last so it ends up on top
		int b = 0;
		// Example with three missions and row 1 selected: tbl 0, 2, 1 gives draw order 0, 2, 1;
		// with row 0 selected, 2, 1, 0.
		for ( int i=0 ; i<m_NextMisNum ; i++ ){
			if ( tbl[i] == m_IntrPosY[0] )	draw_tbl[ m_NextMisNum -1 ] = m_IntrPosY[0];
			else				draw_tbl[ b++ ] = tbl[i];
		}

		for ( int i=0 ; i<m_NextMisNum ; i++ ){
			b = draw_tbl[i];
			if ( m_IntrPosY[0] == b ){
				// Headers cascade 8 px right and 15 px down per row.
				DrawCursolAnim(g, 23+(b*8), 41+(b*15), 180,  54);
			}
			// Only the last-drawn (selected) header scrolls its title.
			boolean scroll = (i == m_NextMisNum-1);
			if ( !m_NextActKakusiMis[ b ] ){
				int hed_type = GetHedType( m_NextMisNo[ b ] );
				DrawMissionHed(g, m_NextMisNo[ b ], m_BioData.m_Mis_Message[ b ], m_BioData.m_SaveData[ 103+m_NextMisNo[ b ] ], 25+(b*8), 43+(b*15), hed_type, scroll);
			}
			else{
				int hed_type = GetHedType( m_NextKakusiMisNo[ b ] );
				DrawMissionHed(g, m_NextKakusiMisNo[ b ], m_BioData.m_Mis_Message[ b + 3 ], m_BioData.m_SaveData[ 103+m_NextKakusiMisNo[ b ] ], 25+(b*8), 43+(b*15), hed_type, scroll);
			}
			if ( m_NextKakusiMisNo[b]>0 && (m_IntrPosY[0] == b))
			{
				if (m_PaintFrameCount%4 >= 2) {
					m_BioCtrl.DrawIcon(g, 1, 5+b*8, 50+b*15, false);
					m_BioCtrl.DrawIcon(g, 1, 206+b*8, 50+b*15, true);
				} else {
					m_BioCtrl.DrawIcon(g, 1, 5+b*8-2, 50+b*15, false);
					m_BioCtrl.DrawIcon(g, 1, 206+b*8+2, 50+b*15, true);
				}
			}
		}

		m_BioCtrl.D_CgFontCentered(g, m_BioData.text[ 0xe1 ], 16,0);

		g.setColor(255,255,255);
		drawStringWrappedCentered(g,m_BioData.text[ 0xa2 ], 254, screenWidth -12);

	}
	public void Paint_MisStory(Graphics g)
	{

		g.setColor(0);
		g.fillRect( 0,0,screenWidth,screenHeight );
		int hed_type;
		if ( !m_NextActKakusiMis[ m_IntrPosY[0] ] )
		{
			hed_type = GetHedType( m_SelMissionNo );
			DrawMissionHed(g, m_SelMissionNo, m_BioData.m_Mis_Message[ 0 ], m_BioData.m_SaveData[ 103+m_SelMissionNo ], 32, 1, hed_type, true);
		}
		else{
			hed_type = GetHedType( m_SelMissionNo );
			DrawMissionHed(g, m_SelMissionNo, m_BioData.m_Mis_Message[ 0 ], m_BioData.m_SaveData[ 103+m_SelMissionNo ], 32, 1, hed_type, true);
		}
		// Built once per briefing and cached until runMissionStory clears it.
		if (missonText == null) {
			missonText =  new StringBuffer("...").append(m_BioData.m_Mis_Message[ 1 ]).append("\n"+"\n").
					append(m_BioData.text[165]).append("\n").append(m_BioData.m_Mis_Message[ 6 ]).append("\n"+"\n").
					append(m_BioData.text[166]).append("\n").append(m_BioData.m_Mis_Message[ 8 ]).toString();
		}
		// Box from y 58 down to 22 px above the bottom (soft keys) less margins; its frame colour
		// follows the header type.
		int boxHeight = screenHeight-58-22-8;
		drawScrolledTextBox(g, missonText, 58, 3, screenWidth-6, boxHeight, ColTbl[hed_type]);
	}

	/**
	 * Draws a framed, scrollable block of wrapped text. Visible lines = (height - 2 * arrowWidth -
	 * 4) / lineHeight; for example height 200 and lineHeight 16 give 174 / 16 = 10.
	 */
	public void drawScrolledTextBox(Graphics g, String str, int y, int boxX, int width, int height, int boxColour)
	{
		int maxNumberOfLines = (height - arrowWidth*2 - 4) / m_BioCtrl.lineHeight;
		int line = 0;
		int linePos = 0;

		g.setColor(boxColour);
		g.drawRect(2, y-5, screenWidth-4, height);

		// the wrapped lines are cached until missonLines is cleared
		if (missonLines == null) {
			// Wrapped only once; callers must clear missonLines when the text changes.
			missonLines = splitString(str, screenWidth-12, m_BioCtrl.m_Font);
		}

		// Clamp the scroll to 0..(lines - visible), so the last page fills the box.
		int lastPageLines = Math.max(missonLines.length - maxNumberOfLines, 0);
		if (controlScrollTopLine < 0) {
			controlScrollTopLine = 0;
		} else if (controlScrollTopLine > lastPageLines) {
			controlScrollTopLine = (lastPageLines > 0) ? lastPageLines : 0;
		}

		g.setColor(0xffffff);
		for ( line = controlScrollTopLine ; linePos < maxNumberOfLines && line < missonLines.length ; line++, linePos++ ) {
			drawString(g, missonLines[line], 6, y + arrowWidth + 2 + linePos*m_BioCtrl.lineHeight);
		}

		// Arrows appear when more text lies above or below the visible lines.
		if (controlScrollTopLine != 0) {
			m_BioCtrl.DrawIcon(g, 101, (screenWidth-arrowWidth)/2, y - ((m_PaintFrameCount%4 >= 2) ? 6 : 7), false);
		}
		if (line < missonLines.length) {
			m_BioCtrl.DrawIcon(g, 102, (screenWidth-arrowWidth)/2, y + height - arrowWidth - ((m_PaintFrameCount%4 >= 2) ? 8 : 7), false);
		}
	}

    private static final int WEAPON_ICON_OFFSET_Y = -65;

    //**************************************************************
    //	その他
    //**************************************************************
    public void Paint_WeponSel(Graphics g)
    {
        // Screen positions for up to seven weapon slots, three on the top row and four below;
        // WEAPON_ICON_OFFSET_Y moves them all up.
        int[][] IconPosTbl = {
            {34, 115},
            {59, 115},
            {84, 115},
            {34, 134},
            {59, 134},
            {84, 134},
            {109, 134}
        };
        
        g.setColor(0x000000);
        g.fillRect(0,0,screenWidth, screenHeight);
        m_BioCtrl.D_CgFontCentered(g,m_BioData.text[231],16,0);

        int itemsYOffset = WEAPON_ICON_OFFSET_Y; 
        int pos = m_IntrPosX[0] + m_IntrPosY[0] * m_IntrWakuNumX[0];
        DrawCursolAnim(g,IconPosTbl[pos][0]-1,IconPosTbl[pos][1]-1+itemsYOffset,26,20);
        
        // The fixed last slot is highlighted when allowed, in the colour DrawCursolAnim just left
        // set.
        if(m_IntrFlg[m_ItemNum-1]) {
            g.fillRect(IconPosTbl[(m_ItemNum-1)][0]-1,IconPosTbl[(m_ItemNum-1)][1]-1+itemsYOffset,26,20);
        }
        g.setColor(0x443C85);
        for(int i = 0;i < m_ItemNum-1;i++) {
            if(m_IntrData[i] >= 0) {
                int itm_id = BioData.m_PlWepList[m_IntrData[i]][4];
                g.drawImage(m_ItemImg[itm_id],IconPosTbl[i][0]  ,IconPosTbl[i][1]+itemsYOffset,20);
            }
            else {
                g.fillRect(IconPosTbl[i][0]  ,IconPosTbl[i][1]+itemsYOffset,24,18);
            }
        }
        
        // 最後の枠の武器
        int itm_id = BioData.m_PlWepList[m_IntrData[(m_ItemNum-1)]][4];
        g.drawImage(m_ItemImg[itm_id],IconPosTbl[(m_ItemNum-1)][0]  ,IconPosTbl[(m_ItemNum-1)][1]+itemsYOffset,20);
        
        // 武器情報表示
        String weaponDetails = "";
        pos = m_IntrPosX[0] + m_IntrPosY[0] * m_IntrWakuNumX[0];
        if(m_IntrData[pos] >= 0) {
            itm_id = BioData.m_PlWepList[m_IntrData[pos]][2];
            // Allowed weapons show name and description; disallowed ones show text 169.
            if(m_IntrFlg[pos]) {
                weaponDetails += m_BioData.m_ItemNameData[itm_id] + "\n" + m_BioData.m_ItemKaisetuData[itm_id];
                // 弾数上限がある武器の場合
                if(BioData.m_PlWepTamaMax[BioData.m_PlWepList[m_IntrData[pos]][1]] > 0) {
                    weaponDetails += "\n" + m_BioData.text[168] + ": " + BioData.m_PlWepTamaMax[
                                                                                                  BioData.m_PlWepList[m_IntrData[pos]][1]];
                }
            }
            else {
                weaponDetails += m_BioData.text[169];
            }
        }
        
        int weaponInfoY = 104; 
        int weaponInfoHeight = 155; 

        g.setColor(0x4D4D4D); 
        g.drawRect(8, weaponInfoY, screenWidth - 15, weaponInfoHeight);
        g.setColor(0xFFFFFF); 

        if (weaponDetails.length() > 0) {
            drawStringWrapped(g, weaponDetails, 12, weaponInfoY + 2, screenWidth - 23);
        }
        
        // 操作ガイド
        if(m_IntrSelNum > 0) { 
            drawStringCentered(g, m_BioData.text[170], screenHeight - 22 - m_BioCtrl.lineHeight - 4);
        } else {
            drawStringCentered(g, m_BioData.text[171], screenHeight - 22 - m_BioCtrl.lineHeight - 4);
        }

        // The 3D preview is drawn only after a slot's data was loaded (m_IntrSelInfo is set in
        // case 2).
        if(m_SubTask >= 4 && m_IntrSelInfo >= 0) {
            // 武器プレビュー表示
            m_BioCtrl.drawWeaponPreview(g, 0, 172, 224, 750, -330, -100, 0);
        }
    }
    
    //**************************************************************
    //	その他
    //**************************************************************
    public void Paint_MisGame(Graphics g)
    {
        g.setColor(0x000000);
        // Only the band below y 220 is cleared; BioCtrl.Draw paints the play area.
        g.fillRect(0, 220,240,screenHeight - 220);
        m_BioCtrl.Draw(g,m_PaintFrameCount);
    }
    
    //**************************************************************
    //	その他
    //**************************************************************
    public void Paint_MisMenu(Graphics g)
    {
        String[] menu_str = new String[3];
        menu_str[0] = m_BioData.text[201];
        menu_str[1] = m_BioData.text[203];
        menu_str[2] = m_BioData.text[204];
        
        String[] under_mess = new String[3];
        under_mess[0] = m_BioData.text[173];
        under_mess[1] = m_BioData.text[175];
        under_mess[2] = m_BioData.text[176];

        g.setColor(0x000000);
        g.fillRect(0, 0,screenWidth, screenHeight);
        // タイトル
        m_BioCtrl.D_CgFontCentered(g,m_BioData.text[236],16,0);
        
        g.setColor(0xFFFFFF);
        // Sub-screen 1: entry 0 shows the control help (type 1), entries 1 and 2 yes/no questions
        // (types 4 and 5).
        switch (m_PaintSubTask) {
            case 0:
                int a_Ydasi = 108;
                
                for(int i = 0; i < menu_str.length; i++) {
                    if(i == m_IntrSelInfo) {
                        m_BioCtrl.D_CgFontCentered(g, menu_str[i], a_Ydasi+(i*m_BioCtrl.fontHeight), 2);
                    } else {
                        m_BioCtrl.D_CgFontCentered(g, menu_str[i], a_Ydasi+(i*m_BioCtrl.fontHeight), 4);
                    }
                }
                
                drawStringCentered(g, under_mess[m_IntrSelInfo], 260);
                break;
                
            case 1:
                // ミッションメニュー・サブタスク1(オプション)の場合
                switch(m_IntrSelInfo) {
                    case 0:
                        Paint_OptionYouso(g, 1, m_IntrPosX[m_IntrSelInfo], m_IntrPosY[0]);
                        break;
                    case 1:
                        Paint_OptionYouso(g, 4, m_IntrPosX[m_IntrSelInfo], m_IntrPosY[0]);
                        break;
                    case 2:
                        Paint_OptionYouso(g, 5, m_IntrPosX[m_IntrSelInfo], m_IntrPosY[0]); 
                        break;
                }
                break;
        }
    }
    
    //**************************************************************
    //	その他
    //**************************************************************
    public void Paint_MisStatus(Graphics g)
    {
        // Eight shades per health state, from full colour at index 0 to palest at 7.
        int[][] Col_Tbl = {
            {0x00ff00,0x18ff18,0x30ff30,0x48ff48,0x60ff60,0x78ff78,0x90ff90,0xa8ffa8},
            {0xfff000,0xfff018,0xfff030,0xfff048,0xfff060,0xfff078,0xfff090,0xfff0a8},
            {0xff3030,0xff4848,0xff6060,0xff7878,0xff9090,0xffa8a8,0xffc0c0,0xffd8d8},
            {0xd80000,0xe01818,0xe03030,0xe84848,0xe86060,0xf07878,0xf89090,0xffa8a8},
            {0xff00ff,0xff18ff,0xff30ff,0xff48ff,0xff60ff,0xff78ff,0xff90ff,0xffa8ff},
            {0xff00ff,0xff18ff,0xff30ff,0xff48ff,0xff60ff,0xff78ff,0xff90ff,0xffa8ff},
        };
        // 背景をクリア
        g.setColor(0x000000);
        g.fillRect(0, 0, screenWidth, screenHeight);

        int i=0;
        for(i=0;i<2;i++)
            {
                int x = i*25 + 106;
                int y = 82;

                if(m_IntrSelInfo == 0 && i == m_IntrPosX[0]) {
                    DrawCursolAnim(g,(x-1),(y-1),26,20);
                }
                // The ammo count is drawn next to slots holding a weapon index above 0.
                if(m_BioCtrl.m_Sta_Wepon[i] > 0) {
                    int a_TamaNum = m_BioCtrl.m_Sta_TamaNum;
                    if(a_TamaNum < 0) a_TamaNum = 0;
                    m_BioCtrl.DrawNumber(g, a_TamaNum, x + 25, 91, 3, 3);
                }
                if(m_BioCtrl.m_Sta_Wepon[i] >= 0) {
                    int id = BioData.m_PlWepList[m_BioCtrl.m_Sta_Wepon[i]][4];
                    g.drawImage(m_ItemImg[id], x, y, 20);

                }
            }
        
        for(i=0;i<4;i++)
            {
                int x = i*25 + 106;
                int y = 114;
                
                if(m_IntrSelInfo == 1 && i == (m_IntrPosX[1]+1)) {
                    DrawCursolAnim(g,(x-1),(y-1),26,20);
                }
                
                if(i > 0 && (i-1) < m_IntrData[1]) {
                    g.setColor(0x443C85);
                    g.fillRect((i*25) + 106,y,24,18);
                }
                
                if(m_BioCtrl.m_Sta_Item[i] >= 0) {
                    g.drawImage(m_ItemImg[m_BioCtrl.m_Sta_Item[i]], x, y, 20);
                }
            }
        // 現在の状態画像
        g.drawImage(m_PlStatus,35,36,20);
        
        // プレイヤー名
        switch(BioData.m_PlWepList[m_BioCtrl.m_PlDataNo][0]) {
            case 0:
                m_BioCtrl.D_CgFont(g,m_BioData.text[219],35,5,2);
                break;
            case 6:
                m_BioCtrl.D_CgFont(g,m_BioData.text[220],35,5,2);
                break;
            case 7:
                m_BioCtrl.D_CgFont(g,m_BioData.text[221],35,5,2);
                break;
            case 8:
                m_BioCtrl.D_CgFont(g,m_BioData.text[222],35,5,2);
                break;
        }
        // ★ HPステータスを文字で表示
        g.setColor(Col_Tbl[m_IntrData[2]][0]);
        switch (m_IntrData[2]) { 
        case 0: drawString(g, m_BioData.text[247], 108, 33); break; 
        case 1: drawString(g, m_BioData.text[248], 108, 33); break; 
        case 2: drawString(g, m_BioData.text[248], 108, 33); break;
        case 3: drawString(g, m_BioData.text[249], 108, 33); break; 
        case 4: drawString(g, m_BioData.text[250], 108, 33); break; 
        case 5: drawString(g, m_BioData.text[251], 108, 33); break; 
        }
        
        // ★ HPゲージ表示
        int h=0;
        // Gauge thickness and sweep speed by HP: at 0 HP 1 px and 4 steps a frame, rising to 16 px
        // and 1 step up to 200.
        if(m_BioCtrl.m_Ch_Hp[0] == 0) {
            m_IntrCount[0] = ( m_IntrCount[0] + 4) %39;
            h = 1;
        } else if(m_BioCtrl.m_Ch_Hp[0] <= 20) {
            m_IntrCount[0] = ( m_IntrCount[0] + 4) %39;
            h = 4;
        } else if(m_BioCtrl.m_Ch_Hp[0] <= 60) {
            m_IntrCount[0] = ( m_IntrCount[0] + 3) %39;
            h = 8;
        } else if(m_BioCtrl.m_Ch_Hp[0] <= 100) {
            m_IntrCount[0] = ( m_IntrCount[0] + 2) %39;
            h = 12;
        } else if(m_BioCtrl.m_Ch_Hp[0] <= 200) {
            m_IntrCount[0] = ( m_IntrCount[0] + 1) %39;
            h = 16;
        }
        g.fillRect(106,52 + (16-h)/2,96,h);
        // A 16-column highlight sweeps across 24 four-pixel columns (96 px): column j = counter -
        // i gets shade i in the first half and 15 - i after, so the band is palest in its middle.
        for(i=0;i<16;i++)
            {
                int j = (m_IntrCount[0] - i);
                if(j >= 0 && j < 24) {
                    if(i < 8) {
                        g.setColor(Col_Tbl[m_IntrData[2]][i]);
                    }
                    else {
                        g.setColor(Col_Tbl[m_IntrData[2]][15-i]);
                    }
                    g.fillRect( 106 + (j*4),52 + (16-h)/2,4,h);
                }                
            }
        
        // 武器・アイテム名と説明を表示 (下段エリア)
        int itemDetailsY = 135;
        // Detail box ends 3 px above y 237, where the guidance text starts.
        int itemDetailsHeight = 237 - itemDetailsY - 3; 

        g.setColor(0x4D4D4D); 
        g.drawRect(8, itemDetailsY, screenWidth - 15, itemDetailsHeight);
        g.setColor(0xFFFFFF); 
        
        String mStr = "";
        int itm_id;
        if (m_IntrSelInfo == 0) {
            itm_id = BioData.m_PlWepList[m_BioCtrl.m_Sta_Wepon[m_IntrPosX[m_IntrSelInfo]]][2];
        } else {
            itm_id = m_BioCtrl.m_Sta_Item[m_IntrPosX[m_IntrSelInfo] + 1];
        }
        
        if(itm_id >= 0) {
            mStr = m_BioData.m_ItemNameData[itm_id] + "\n" + m_BioData.m_ItemKaisetuData[itm_id];
            drawStringWrapped(g, mStr, 12, itemDetailsY + 2, screenWidth - 23);
        }
        
        // 操作ガイドを表示 
        if(m_MissionTask == 3) {
            // Guidance in the confirmation state: text 177 for weapons; 178 when item 5 is chosen
            // but the active weapon has no ammo type or ammo is already at its maximum; 179
            // otherwise.
            if (m_IntrSelInfo == 0) { 
                //水平方向中央寄せのdrawStringWrappedCentered
                drawStringWrappedCentered(g, m_BioData.text[177], 237, screenWidth - 16);
            } else if(m_IntrData[0] == 1 && BioData.m_PlWepList[m_BioCtrl.m_Sta_Wepon[0]][1] == 0 && m_BioCtrl.m_Sta_Item[m_IntrPosX[m_IntrSelInfo]+1] == 5) {
                drawStringWrappedCentered(g, m_BioData.text[178], 237, screenWidth - 16);
            } else if(m_IntrData[0] == 1 && (m_BioCtrl.m_Sta_TamaNum >= BioData.m_PlWepTamaMax[BioData.m_PlWepList[m_BioCtrl.m_Sta_Wepon[0]][1]]) && m_BioCtrl.m_Sta_Item[m_IntrPosX[m_IntrSelInfo]+1] == 5) {
                drawStringWrappedCentered(g, m_BioData.text[178], 237, screenWidth - 16);
            } else if(m_IntrData[0] > 1 && (m_BioCtrl.m_Sta_TamaNum >= BioData.m_PlWepTamaMax[BioData.m_PlWepList[m_BioCtrl.m_Sta_Wepon[1]][1]]) && m_BioCtrl.m_Sta_Item[m_IntrPosX[m_IntrSelInfo]+1] == 5) {
                drawStringWrappedCentered(g, m_BioData.text[178], 237, screenWidth - 16);
            } else if(m_BioCtrl.m_Sta_Item[m_IntrPosX[m_IntrSelInfo]+1] >= 0) { // アイテムを持っている場合のみ
                drawStringWrappedCentered(g, m_BioData.text[179], 237, screenWidth - 16);
            }
            
            //程よい間隔を空けて操作説明
            if(m_IntrPosY[m_IntrSelInfo] == 0) {
                m_BioCtrl.D_CgFontCentered(g, m_BioData.text[194],265,0);
            } else {
                m_BioCtrl.D_CgFontCentered(g, m_BioData.text[194],265,1);
            }
            
            if(m_IntrPosY[m_IntrSelInfo] == 1) {
                m_BioCtrl.D_CgFontCentered(g, m_BioData.text[195],265+(m_BioCtrl.fontHeight),0);
            } else {
                m_BioCtrl.D_CgFontCentered(g, m_BioData.text[195],265+(m_BioCtrl.fontHeight),1);
            }
            
        } else if (m_MissionTask == 4) {
            g.setColor(0xffffff);
            switch (m_PaintSubTask) {
                case 1:
                    // メッセージの右端を画面幅より少し小さく設定
                    drawStringWrappedCentered(g, m_BioData.text[180], 237 , screenWidth - 16);
                    break;
            }
        }
    }
    
    //**************************************************************
    //	その他
    //**************************************************************
    public void Paint_ItemSel(Graphics g)
    {
        // Rectangles for the layout; the first three are grey frames, the rest black panels and
        // slot areas.
        int[] sq_x = {26,162,208,30,30,171,171,165};
        int[] sq_y = {52,46,52,66,120,69,107,156};
        int[] sq_w = {134,44,4,126,126,26,26,37};
        int[] sq_h = {129,138,130,39,58,20,58,25};
        
        g.setColor(0x000000);
        g.fillRect(0, 0,screenWidth, screenHeight);
        
        g.setColor(0x4D4D4D);

        for(int i=0;i < 8;i++)
            {
                if(i == 3) g.setColor(0x000000);
                // Without item 14 only the middle cell of the normal-slot column is shown.
                if(i == 6 && m_BioCtrl.m_Sta_Item[0] != 14) {
                    g.fillRect(sq_x[i],sq_y[i]+19,26,20);
                }
                else {
                    g.fillRect(sq_x[i],sq_y[i],sq_w[i],sq_h[i]);
                }
            }
        
        // カーソル表示
        switch(m_IntrSelInfo) {
            case 0:
                DrawCursolAnim(g,sq_x[5],sq_y[5],26,20);
                break;
            case 1:
            case 2:
            case 3:
                if(m_BioCtrl.m_Sta_Item[0] == 14) {
                    DrawCursolAnim(g,sq_x[6],sq_y[6]+((m_IntrSelInfo-1)*19),26,20);
                }
                else {
                    DrawCursolAnim(g,sq_x[6],sq_y[6]+19,26,20);
                }
                break;
            case 4:
                DrawCursolAnim(g,165,156,37,25);
                break;
        }
        // 選択肢のカーソル表示
        if( m_SubTask == 3 ) {
            if(m_IntrSelInfo == 0) {
                g.fillRect( sq_x[3] + (m_IntrPosX[0] * 25) ,sq_y[3] + (m_IntrPosY[0] * 19),26,20);
            }
            else {
                g.fillRect( sq_x[4] + (m_IntrPosX[1] * 25) ,sq_y[4] + (m_IntrPosY[1] * 19),26,20);
            }
        }
        
        g.setColor(0x443C85);
        // Draw special slot 0 and the normal slots; without item 14 only slot 1 is drawn, placed
        // at y 127.
        for(int i = 0;(i<4)&&( (m_BioCtrl.m_Sta_Item[0] == 14) || (i<2) );i++)
            {
                int x = 172;int y;
                if(i == 0) {
                    y = 70;
                } else if(m_BioCtrl.m_Sta_Item[0] != 14) {
                    y = 127;
                } else {
                    y = 108 + ((i-1) * 19);
                }
                
                if(m_BioCtrl.m_Sta_Item[i] >= 0) {
                    g.drawImage(m_ItemImg[m_BioCtrl.m_Sta_Item[i]],x,y,20);
                }
                else {
                    g.fillRect(x,y,24,18);
                }
            }
        
        // アイテムボックス:
        for(int i = 0; i < 10; i++) {
            // Special box as a 5 x 2 grid; empty cell 0 shows icon 19.
            int x = 31 + (i % 5 * 25);
            int y = 67 + (i / 5 * 19);
            if(m_ItemBox_Sp[i] >= 0) {
                g.drawImage(m_ItemImg[m_ItemBox_Sp[i]],x,y,20);
            }
            else if (i == 0) {
                g.drawImage(m_ItemImg[19],x,y,20);	
            }
            else {
                g.fillRect(x,y,24,18);
            }			
        }
        
        // アイテムボックス:
        for(int i = 0; i < 15; i++) {
            int x = 31 + (i % 5 * 25);
            int y = 121 + (i / 5 * 19);
            if(m_ItemBox_Nor[i] >= 0) {
                g.drawImage(m_ItemImg[m_ItemBox_Nor[i]],x,y,20);
            }
            else {
                g.fillRect(x,y,24,18);
            }
        }
        
        m_BioCtrl.D_CgFontCentered(g,m_BioData.text[232],16,0);
        
        m_BioCtrl.D_CgFont(g,m_BioData.text[235],164,49,2);
        m_BioCtrl.D_CgFont(g,m_BioData.text[321],165,156,4);
        
        // 武器・アイテム名と説明を表示 (下段エリア)
        int itemDetailsY = 187;
        int itemDetailsHeight = screenHeight - itemDetailsY - 22 - m_BioCtrl.lineHeight - 1;

        g.setColor(0x4D4D4D); // 枠線の色 (灰色)
        g.drawRect(8, itemDetailsY, screenWidth - 15, itemDetailsHeight);

        g.setColor(0xFFFFFF); // テキストの色 (白)
        int itm_id = -1;
        if(m_SubTask == 2) {
            if(m_IntrSelInfo < 4) itm_id = m_BioCtrl.m_Sta_Item[m_IntrSelInfo];
        } else if( m_SubTask == 3 ) {
            if(m_IntrSelInfo == 0) itm_id = m_ItemBox_Sp[m_IntrPosX[0] + (m_IntrPosY[0] * 5)];
            else itm_id = m_ItemBox_Nor[(m_IntrPosX[1] + (m_IntrPosY[1] * 5))];
        }
        if(itm_id >= 0 ) {
            // アイテムの装備条件チェック
            if(CheckItemSoubi(m_SelMisSoubi,itm_id,false)) {
                String itemDetails = m_BioData.m_ItemNameData[itm_id] + "\n" + m_BioData.m_ItemKaisetuData[itm_id];
                // Items 5, 6 and 7 get an extra usage line.
                if(itm_id == 5) {
                    itemDetails += "\n" + m_BioData.text[181];
                } else if(itm_id == 6) {
                    itemDetails += "\n" + m_BioData.text[182];
                } else if(itm_id == 7) {
                    itemDetails += "\n" + m_BioData.text[183];
                }
                // テキストの描画起点Xを少し内側に、折り返し幅も調整。Yは枠の上端から少し下に。
                drawStringWrapped(g, itemDetails, 12, itemDetailsY + 2, screenWidth - 23);
            } else {
                drawStringCentered(g, m_BioData.text[169], itemDetailsY + 2);
            }
        }
    }


	//////////////////////////////////////////////////////////////////////////
	//評価画面
	//////////////////////////////////////////////////////////////////////////
	 public void Paint_Hyouka(Graphics g)
	 {
		int i;
		// Names of the evaluation criteria, indexed by m_Mi_HyoukaNo; entries 3 and 4 share text
		// 255.
		String y_name[] = new String[7];

	
		y_name[0] = m_BioData.text[252];
		y_name[1] = m_BioData.text[253];
		y_name[2] = m_BioData.text[254];
		y_name[3] = m_BioData.text[255];
		y_name[4] = m_BioData.text[255];
		y_name[5] = m_BioData.text[256];
		y_name[6] = m_BioData.text[257];
		
		int posx = 0;
		int posy = 0;
		int s_waku_y = 0;
		int valueRightJust = 172;
		int lineInc = 13;
		int valueRightCol = valueRightJust + 12;
		 
	 	g.setColor(0, 0, 0);
		g.fillRect(0,0,screenWidth,screenHeight);

		int hed_type = GetHedType( m_BioCtrl.m_NowMissionId );
		
		
								
		// The header shows the grade from before this run (m_b_Mi_Grade).
		DrawMissionHed(g, m_BioCtrl.m_NowMissionId, m_BioData.m_Mis_Message[0], m_b_Mi_Grade, 32, 34, hed_type, true);
		
		if ( m_BioCtrl.m_Mi_ClearFlg )
		{
			m_BioCtrl.D_CgFontCentered( g, m_BioData.text[259], 0, 0 );
		}
		else
		{
			m_BioCtrl.D_CgFontCentered( g, m_BioData.text[260], 0, 0 );
		}

		if ( m_BioCtrl.m_Mi_ClearFlg ) 
		{			
			if ( m_SubTask != 2 ) 
			{
				if ( CheckMissionEnd( m_BioCtrl.m_NowMissionId ) ) 
				{
					m_BioCtrl.D_CgFont(g, m_BioData.text[257], 20, 72, 2);
					m_BioCtrl.D_CgFont(g, m_BioData.text[267], 160, 72, 2);
					m_BioCtrl.D_CgFont(g, m_BioData.text[268], 20, 101, 2);
					m_BioCtrl.DrawNumber(g, m_BioData.GetSaveDataInt(226),  88,   80, 0, 4);
					m_BioCtrl.DrawNumber(g, m_BioData.GetSaveDataInt(222),  88,   109, 0, 4);

					posx = 204;
					posy = 128;
					s_waku_y = 128;
				}
				else
				{
					m_BioCtrl.D_CgFont(g, y_name[ m_BioCtrl.m_Mi_HyoukaNo ],      24,  100, 2);
					m_BioCtrl.D_CgFont(g, m_BioData.text[267],      156, 100, 2);
					if( m_BioCtrl.m_Mi_HyoukaNo == 0 )	//時間
					{
						int time = 0;
						// Seconds to a minutes-and-seconds number: 135 becomes 2 * 100 + 15 = 215.
						time = m_BioCtrl.m_Mi_GradePoint/60*100+m_BioCtrl.m_Mi_GradePoint%60;
						m_BioCtrl.DrawNumber(g, time,  100, 100,0,3);
						m_BioCtrl.DrawIcon(g,9,106,100,false);
					}
					else
					{
						m_BioCtrl.DrawNumber(g, m_BioCtrl.m_Mi_GradePoint,  100, 100,0,3);
					}
					
					posx = 200;
					posy = 140;
					s_waku_y = 112;
				}

				// ランク描写
				switch(m_BioCtrl.m_Mi_Grade)
				{
					case 2:
						m_BioCtrl.D_CgFont(g, "C", posx,100, 0);
						break;
					case 3:
						m_BioCtrl.D_CgFont(g, "B", posx,100, 0);
						break;
					case 4:
						m_BioCtrl.D_CgFont(g, "A", posx,100, 0);
						break;
				}

				// Message lines: key items gained, then each newly unlocked mission numbered
				// within its type.
				String t_IntrStr="";
				// アイテム描写
				if ( m_ItemNum > 0 ) 
				{
					t_IntrStr = t_IntrStr+ m_ItemNum +" "+ m_BioData.m_ItemNameData[m_IntrData[2]] +" "+ m_BioData.text[185];
				}
				
				for( i=0; i<m_NextMisNum; i++ )
				{
					if( m_NextMisFlg[i] )
					{
						int ty_mi_no = GetTypeMissionNo( m_NextMisNo[i] );
						if( GetMissionType( m_NextMisNo[i] ) == 1 ) 
						{
							if(t_IntrStr.length() > 0)
							{
								t_IntrStr = t_IntrStr+ "\n";
							}
							t_IntrStr = t_IntrStr+ m_BioData.text[186]+" "+ (ty_mi_no) +" "+ m_BioData.text[187];
						} 
						else
						{
							if(t_IntrStr.length() > 0) {t_IntrStr = t_IntrStr+ "\n";}
							t_IntrStr = t_IntrStr+ m_BioData.text[188]+" "+ (ty_mi_no) +" "+ m_BioData.text[187];
						}
					}
				}
				if(t_IntrStr.length() > 0)
				{
					g.setColor(0xFFFFFF);
					// The frame height follows the number of wrapped lines.
					int lines = drawStringWrapped(g, t_IntrStr, 12, posy+2, screenWidth-25);
						
					g.setColor(0x4D4D4D);
					g.drawRect(8, posy, screenWidth-15, lines*m_BioCtrl.lineHeight+3);
				}
				
			} 
			else
			{	// 得点描写
				posy = 100;
				
				// Labels are right-aligned at x 172 and values start 12 px further right.
				m_BioCtrl.D_CgFont(g, m_BioData.text[252], valueRightJust-m_BioCtrl.D_CgFontGetWidth(m_BioData.text[252], 2),posy, 2);
				m_BioCtrl.DrawNumber(g, m_BioCtrl.m_Mi_Score[0],  valueRightCol,    posy, 3, 3);
				posy += lineInc;
				m_BioCtrl.D_CgFont(g, m_BioData.text[253],   valueRightJust-m_BioCtrl.D_CgFontGetWidth(m_BioData.text[253], 2),posy, 2);
				m_BioCtrl.DrawNumber(g, m_BioCtrl.m_Mi_Score[1],  valueRightCol,    posy, 3, 3);
				
				posy += lineInc;
				m_BioCtrl.D_CgFont(g, m_BioData.text[254], valueRightJust-m_BioCtrl.D_CgFontGetWidth(m_BioData.text[254], 2),posy, 2);
				m_BioCtrl.DrawNumber(g, m_BioCtrl.m_Mi_Score[2],  valueRightCol,    posy, 3, 3);
				posy += lineInc;
				
				m_BioCtrl.D_CgFont(g, m_BioData.text[246],         valueRightJust-m_BioCtrl.D_CgFontGetWidth(m_BioData.text[246], 2),posy, 2);
				m_BioCtrl.DrawNumber(g, m_BioCtrl.m_Mi_Score[3],        valueRightCol,    posy, 3, 3);
				
				posy += lineInc+8;
				
				m_BioCtrl.D_CgFont(g, m_BioData.text[261], valueRightJust-m_BioCtrl.D_CgFontGetWidth(m_BioData.text[261], 2),posy, 2);
				posy += lineInc;
				if( m_BioCtrl.m_Mi_Score[4] > 0 )
				{
					m_BioCtrl.D_CgFont(g, m_BioData.text[262],   valueRightJust-m_BioCtrl.D_CgFontGetWidth(m_BioData.text[262], 2),posy, 2);
					m_BioCtrl.DrawNumber(g, m_BioCtrl.m_Mi_Score[4],  valueRightCol,    posy, 3, 3);
					
					posy += lineInc;
				}
				if( m_BioCtrl.m_Mi_Score[5] > 0 )
				{
					m_BioCtrl.D_CgFont(g, m_BioData.text[263],  valueRightJust-m_BioCtrl.D_CgFontGetWidth(m_BioData.text[263], 2),posy, 2);
					m_BioCtrl.DrawNumber(g, m_BioCtrl.m_Mi_Score[5], valueRightCol,    posy, 3, 3);
					
					posy += lineInc;
				}
				if( m_BioCtrl.m_Mi_Score[6] > 0 )
				{
					m_BioCtrl.D_CgFont(g, m_BioData.text[264],     valueRightJust-m_BioCtrl.D_CgFontGetWidth(m_BioData.text[264], 2),posy, 2);
					m_BioCtrl.DrawNumber(g, m_BioCtrl.m_Mi_Score[6],    valueRightCol,    posy, 3, 3);
					
					posy += lineInc;
				}
				if( m_BioCtrl.m_Mi_Score[7] > 0 )
				{
					m_BioCtrl.D_CgFont(g, m_BioData.text[265],    valueRightJust-m_BioCtrl.D_CgFontGetWidth(m_BioData.text[265], 2),posy, 2);
					m_BioCtrl.DrawNumber(g, m_BioCtrl.m_Mi_Score[7],   valueRightCol,    posy, 3, 3);
					
					posy += lineInc;
				}
				if( m_LastMisBoonus1 > 0 )
				{
					m_BioCtrl.D_CgFont(g, m_BioData.text[223], valueRightJust-m_BioCtrl.D_CgFontGetWidth(m_BioData.text[223], 2),posy, 2);
					m_BioCtrl.DrawNumber(g, m_LastMisBoonus1, valueRightCol,    posy, 3, 3);
					
					posy += lineInc;
				}
				if( m_LastMisBoonus2 > 0 )
				{
					m_BioCtrl.D_CgFont(g, m_BioData.text[267]+" A", valueRightJust-m_BioCtrl.D_CgFontGetWidth(m_BioData.text[267]+" A", 2),posy, 2);
					m_BioCtrl.DrawNumber(g, m_LastMisBoonus2, valueRightCol,    posy, 3, 3);
					
					posy += lineInc;
				}

				// Centre label plus value: 32 px for the value and a 10 px gap are included before
				// halving.
				int scoreX = ((screenWidth-m_BioCtrl.D_CgFontGetWidth(m_BioData.text[257],2)-32)-10)/2;
				int scoreXVal = scoreX+m_BioCtrl.D_CgFontGetWidth(m_BioData.text[257],2)+10;
				
				if ( CheckMissionEnd( m_BioCtrl.m_NowMissionId ) )
				{
					m_BioCtrl.D_CgFont(g, m_BioData.text[257], scoreX,   224, 2);
					m_BioCtrl.DrawNumber(g, m_BioCtrl.m_Mi_TotalScore, scoreXVal, 224, 3, 4);
				}
				else
				{
					m_BioCtrl.D_CgFont(g, m_BioData.text[257], scoreX,   214, 2);
					m_BioCtrl.DrawNumber(g, m_BioCtrl.m_Mi_TotalScore, scoreXVal, 214, 3, 4);
				}
				drawStringCentered(g, m_BioData.text[167], screenHeight-22-m_BioCtrl.lineHeight);
			}
		}
			// Choice row, drawn once runHyouka has set m_IntrData[0].
			if( m_IntrData[0] > 0 )
			{	// 選択肢描画
				int i2 = m_IntrPosY[0];
				
				g.setColor(0xFFFFFF);
				if ( m_BioCtrl.m_Mi_ClearFlg ) 
				{
					m_BioCtrl.D_CgFontCentered(g, m_BioData.text[321], 202, i2);  i2 = (i2+1)%2;
					m_BioCtrl.D_CgFontCentered(g, m_BioData.text[203], 226, i2);

					if(m_IntrPosY[0] == 0 ) 
					{
						drawStringCentered(g, m_BioData.text[189], screenHeight-22-m_BioCtrl.lineHeight);
					} 
					else 
					{
						drawStringCentered(g, m_BioData.text[190], screenHeight-22-m_BioCtrl.lineHeight);
					}
				} 
				else
				{
					m_BioCtrl.D_CgFontCentered(g, m_BioData.text[203], 202, i2);  i2 = (i2+1)%2;
					m_BioCtrl.D_CgFontCentered(g, m_BioData.text[204], 226, i2);
					if(m_IntrPosY[0] == 0 ) 
					{
						drawStringCentered(g, m_BioData.text[190], screenHeight-22-m_BioCtrl.lineHeight);
					} 
					else 
					{
						drawStringCentered(g, m_BioData.text[189], screenHeight-22-m_BioCtrl.lineHeight);
					}
				}
			}

 	}


	 public void Paint_ItemGet(Graphics g)
	 {

        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);

		m_BioCtrl.D_CgFontCentered( g, m_BioData.text[230], 16, 0 );
		
		m_BioCtrl.D_CgFontCentered(g, m_BioData.text[271], 40, 0);
		
		// 総数, 最高数 描画
		m_BioCtrl.D_CgFontCentered(g, m_BioData.text[223], 170, 2);	m_BioCtrl.DrawNumberCentered(g, m_IntrData[0], 183, 3, 3);
		
		// Percentage value with a literal % after it.
		m_BioCtrl.D_CgFontCentered(g, m_BioData.text[224], 202, 2);	m_BioCtrl.DrawNumber(g, m_IntrData[1], 67+41, 215, 3, 3);	m_BioCtrl.D_CgFont(g,"%", 132, 215, 2);
		
		if ( m_IntrData[2] >= 0 )
		{
			g.setColor(0xFFFFFF);

			String t_IntrStr="";
			int offset = 0;
			t_IntrStr = t_IntrStr+"'"+m_BioData.m_ItemNameData[m_IntrData[2]]+"'";
			// Headline by item group: 0..4 use text 272, 8..16 use 273, and 38 and 35..47 use 274.
			if( m_IntrData[2] >= 0 && m_IntrData[2] <= 4 )
			{
				if (m_BioCtrl.D_CgFontGetWidth(m_BioData.text[272], 2) > screenWidth - 16) offset = -8;
				m_BioCtrl.D_CgFontCenteredWrapped( g, m_BioData.text[272], 75+offset, 2, screenWidth-16 );
				t_IntrStr = t_IntrStr+"\n"+m_BioData.text[191];
			}
			else if( m_IntrData[2] >= 8 && m_IntrData[2] <= 16 )
			{
				if (m_BioCtrl.D_CgFontGetWidth(m_BioData.text[273], 2) > screenWidth - 16) offset = -8;
				m_BioCtrl.D_CgFontCenteredWrapped( g, m_BioData.text[273], 75+offset, 2, screenWidth-16 );
				t_IntrStr = t_IntrStr+"\n"+m_BioData.text[191];
			}
			else if( m_IntrData[2] == 38 )
			{
				if (m_BioCtrl.D_CgFontGetWidth(m_BioData.text[274], 2) > screenWidth - 16) offset = -8;
				m_BioCtrl.D_CgFontCenteredWrapped( g, m_BioData.text[274], 75+offset, 2, screenWidth-16 );

				t_IntrStr = t_IntrStr+"\n"+m_BioData.text[191];
			}
			else if( m_IntrData[2] >= 35 && m_IntrData[2] <= 47 )
			{
				if( m_IntrData[2] != 39 && m_IntrData[2] != 46 && m_IntrData[2] != 47 )
				{
					if (m_BioCtrl.D_CgFontGetWidth(m_BioData.text[274], 2) > screenWidth - 16) offset = -8;
					m_BioCtrl.D_CgFontCenteredWrapped( g, m_BioData.text[274], 75+offset, 2, screenWidth-16 );
					t_IntrStr = t_IntrStr+"\n"+m_BioData.text[191];
				}
				else
				{
					if (m_BioCtrl.D_CgFontGetWidth(m_BioData.text[274], 2) > screenWidth - 16) offset = -8;
					m_BioCtrl.D_CgFontCenteredWrapped( g, m_BioData.text[274], 75+offset, 2, screenWidth-16 );
					t_IntrStr = t_IntrStr+"\n"+m_BioData.text[191];
				}
			}
			if(t_IntrStr.length() > 0) {
				int lines = drawStringWrapped(g, t_IntrStr, 24, 90, screenWidth - 48);
				g.setColor(0x4D4D4D);
				g.drawRect(21, 88, 187, lines*m_BioCtrl.lineHeight);
			}
		}

		g.setColor(0xFFFFFF);
		drawStringCentered(g, m_BioData.text[167], screenHeight-22-m_BioCtrl.lineHeight);
	
	}

	
	public void Paint_Records(Graphics g) {
		int hed_type;
		
		g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);

		// Same three-frame rebuild as Paint_MissionSel; on failure soft key 2 is simulated to
		// leave.
		m_Count2 = (m_Count2 + 1) % 3;
		if (m_Count2 == 0) {
			try {
				CreateMissonMapPlt(m_Count);
				System.gc();
				m_BioCtrl.setTexture(m_BioCtrl.gameMeshes[0],new Texture2D(new Image2D(Image2D.RGBA,effectsImage)));
				m_Count = (m_Count + 1) % 30000;
			} catch (Exception e) {
				m_Trg = 262144;
				SoftKeyProc(-1, 12);
				m_PaintTask = 98;
				return;
			}					
		}
		m_BioCtrl.draw3DMap(g,0,122,225,1539,0,0, -1);

		m_BioCtrl.D_CgFontCentered(g, m_BioData.text[227], 1, 0);
		
        // With cleared missions show the browser; the arrows appear only when more than one is
        // cleared.
        if ( m_IntrData[0] > 0 ) {
			DrawCursolAnim(g, 30, 31, 180, 54);
			
			hed_type = GetHedType( m_NextMisNo[0] );
			DrawMissionHed(g, m_NextMisNo[0], m_BioData.m_Mis_Message[0], m_BioData.m_SaveData[ 103+m_NextMisNo[0] ], 32, 33, hed_type, true);

			//選択肢
			if ( m_IntrData[0] > 1 ) {
				if ((m_PaintFrameCount % 4) >= 2) {
					m_BioCtrl.DrawIcon(g,1,11,40,false);
					m_BioCtrl.DrawIcon(g,1,213,40,true);
				} else {
					m_BioCtrl.DrawIcon(g,1,9,40,false);
					m_BioCtrl.DrawIcon(g,1,215,40,true);
				}
			}
          
            g.setColor(0xFFFFFF);
			
            // Text 244 when replay is not offered (see runRecords case 2), 190 otherwise.
            if (!CheckMissionEnd( m_NextMisNo[0] ) && !m_BioData.CheckSaveHaveItem(38)) {
                drawStringWrappedCentered(g, m_BioData.text[244], 224, screenWidth-10);
			} else {
                drawStringCentered(g, m_BioData.text[190], 224);
			}			
		} else {
			g.setColor(0xFFFFFF);
			drawStringCentered(g, m_BioData.text[245], screenHeight-22-m_BioCtrl.lineHeight);

			m_Count = 0;	// カウンタ初期化
		}

	}

	
	public void Paint_Records2(Graphics g) {
		int hed_type;
		
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
		
		m_BioCtrl.D_CgFontCentered(g, m_BioData.text[227], 1, 0);
		
		hed_type = GetHedType( m_NextMisNo[0] );
		DrawMissionHed(g, m_NextMisNo[0], m_BioData.m_Mis_Message[0], m_BioData.m_SaveData[ 103+m_NextMisNo[0] ], 32, 33, hed_type, true);

		drawStringCentered(g, m_BioData.text[270], 170);
		
		int i2 = m_IntrPosY[0];

		m_BioCtrl.D_CgFontCentered(g, m_BioData.text[194], 193, i2);  i2 = (i2+1)%2;
		m_BioCtrl.D_CgFontCentered(g, m_BioData.text[195], 217, i2);

	}

	public void Paint_MoveFolData(Graphics g) {
	}

	/**
	 *	オプション画面描写
	 */
	public void Paint_Option(Graphics g)
	{
		g.setColor(0, 0, 0);
        g.fillRect(0, 0, screenWidth, screenHeight);
		
	    g.setColor(0xFFFFFF);
		// Sub-task 1 shows the entry in m_IntrSelInfo, 2 the folder confirmation (type 3), 3 the
		// about text.
		switch( m_PaintSubTask ) 
		{
			case 0:
				m_BioCtrl.D_CgFontCentered(g, m_BioData.text[205], 6, 0);
			    break;
			case 1:
				m_BioCtrl.D_CgFontCentered(g, m_BioData.text[205], 6, 0);
				Paint_OptionYouso(g,m_IntrSelInfo,m_IntrPosX[m_IntrSelInfo],m_IntrPosY[0]);
			    break;
			case 2:
				m_BioCtrl.D_CgFontCentered(g, m_BioData.text[205], 6, 0);
				Paint_OptionYouso(g,3,m_IntrPosX[m_IntrSelInfo],m_IntrPosY[0]);
			    break;
			case 3:		// About
				m_BioCtrl.D_CgFontCentered(g, m_BioData.text[282], 6, 0);
				paintAbout(g);
			    break;
		}
	}
	
	private void getAboutText() {
		// Reads one modified-UTF-8 string from /about.txt and wraps it to 220 px; on failure the
		// about screen draws nothing.
		DataInputStream in = new DataInputStream("".getClass().getResourceAsStream("/about.txt"));
		try {
			String temp = in.readUTF();
			text = splitString(temp, 220, m_BioCtrl.m_Font);
			painty = screenHeight/2;
		} catch(Exception e) {
			e.printStackTrace();
			text = null;
			painty = 0;
		} finally {
			try {
				in.close();
			} catch (Exception e) {}
		}
	}
	
	private void paintAbout(Graphics g) {
		g.setColor(255,255,255);
		// 読み込み失敗時は描写しない
		if (text == null) {
			return;
		}
		// Clip to the band between y 50 and 30 px above the bottom, scroll up 2 px per frame, and
		// restart from the bottom once the last line is above the top. Example: 20 lines of 16 px
		// restart when painty drops below -320.
		g.setClip(0, 50, screenWidth, screenHeight-80);
		for (int j=0;j<text.length;j++) {
			g.drawString(text[j], 10, painty+j*m_BioCtrl.fontHeight, 0);
		}
		if (painty + text.length * m_BioCtrl.fontHeight < 0) {
			painty = screenHeight;
		} else {
			painty -= 2;
		}
		g.setClip(0,0,screenWidth,screenHeight);
	}

// *********************************************************************
// 操作説明画面描画
// *********************************************************************
    public void Paint_OptionYouso(Graphics g, int d_type, int sel_x, int sel_y) {

        // Caption pairs per d_type for the left/right selector.
        String[][] sel_str =
            {{m_BioData.text[192], m_BioData.text[193]},
                {m_BioData.text[285], m_BioData.text[286]},
                {m_BioData.text[287], m_BioData.text[288]},
                {m_BioData.text[287], m_BioData.text[288]}};

        // Control help rows as label/value pairs; table a is used when the entry's value is 0,
        // table b otherwise.
        String[][] message2a =
            {{m_BioData.text[289], m_BioData.text[290]},
                {m_BioData.text[291], m_BioData.text[292]},
                {m_BioData.text[293], m_BioData.text[294]},
                {m_BioData.text[295], m_BioData.text[296]},
                {m_BioData.text[297], m_BioData.text[298]},
                {m_BioData.text[299], m_BioData.text[300]},
                {m_BioData.text[301], ""},
                {m_BioData.text[302], m_BioData.text[292]},
                {m_BioData.text[303], m_BioData.text[304]},
                {m_BioData.text[305], m_BioData.text[306]},
                {m_BioData.text[312], ""},
                {m_BioData.text[313], m_BioData.text[292]}};
        String[][] message2b =
            {{m_BioData.text[307], m_BioData.text[304]},
                {m_BioData.text[308], m_BioData.text[306]},
                {m_BioData.text[309], m_BioData.text[292]},
                {m_BioData.text[293], m_BioData.text[294]},
                {m_BioData.text[295], m_BioData.text[296]},
                {m_BioData.text[297], m_BioData.text[298]},
                {m_BioData.text[299], m_BioData.text[300]},
                {m_BioData.text[301], ""},
                {m_BioData.text[302], m_BioData.text[292]},
                {m_BioData.text[303], m_BioData.text[304]},
                {m_BioData.text[305], m_BioData.text[306]},
                {m_BioData.text[312], ""},
                {m_BioData.text[313], m_BioData.text[292]}};

        boolean yes_no_flg = false;
        boolean kou_flg = false;

        int controlDetailsYPos = 85;

        int controlDetailsHeight = screenHeight - controlDetailsYPos - 22;
        // Each help row takes two lines, so the visible line count is rounded down to even.
        // Example: screen height 320 and line height 16 give box height 213, (213 - 22) / 16 = 11,
        // rounded to 10 lines, i.e. 5 rows.
        int maxNumberOfLines = (controlDetailsHeight - arrowWidth * 2) / m_BioCtrl.lineHeight;
        maxNumberOfLines = (maxNumberOfLines / 2) * 2;

        if (d_type == 1) {
            // 枠
            g.setColor(50, 50, 50);
            g.fillRect(12, controlDetailsYPos - 3, screenWidth - 23, arrowWidth);
            g.fillRect(12, controlDetailsYPos + controlDetailsHeight - arrowWidth - 2 - 4, screenWidth - 23, arrowWidth);
            g.setColor(100, 100, 100);
            g.drawRect(10, controlDetailsYPos - 5, screenWidth - 20, controlDetailsHeight);
        }

        g.setColor(255, 255, 255);
        // Clamp the scroll to 0..(rows - visible rows); for example 12 rows with 5 visible allow
        // 7.
        if (m_IntrPosX[m_IntrSelInfo] == 0) {
            
            int lastPageLines = message2a.length - maxNumberOfLines / 2;
            if (controlScrollTopLine < 0) {
                controlScrollTopLine = 0;
            } else if (controlScrollTopLine > lastPageLines) {
                controlScrollTopLine = lastPageLines > 0 ? lastPageLines : 0;
            }
        } else {
            
            int lastPageLines = message2b.length - maxNumberOfLines / 2;
            if (controlScrollTopLine < 0) {
                controlScrollTopLine = 0;
            } else if (controlScrollTopLine > lastPageLines) {
                controlScrollTopLine = lastPageLines > 0 ? lastPageLines : 0;
            }
        }

        switch (d_type) {

            case 0: // メイン画面タイトル
                m_BioCtrl.D_CgFontCentered(g, m_BioData.text[200], 80, 2);
                // 左右矢印アニメ
                if (m_PaintFrameCount % 4 >= 2) {
                    m_BioCtrl.DrawIcon(g, 1, 60, 96, false);
                    m_BioCtrl.DrawIcon(g, 1, 164, 96, true);
                } else {
                    m_BioCtrl.DrawIcon(g, 1, 58, 96, false);
                    m_BioCtrl.DrawIcon(g, 1, 166, 96, true);
                }
                drawStringCentered(g, sel_str[d_type][sel_x], 96);
                break;
            case 1: // 操作説明
                int line = 0, linePos = 0, headingOffset = 0;
                if (m_IntrPosX[m_IntrSelInfo] == 0) {                
                    line = controlScrollTopLine;
                    for (;linePos < maxNumberOfLines && line < message2a.length; linePos+=2, line++) {
                        // Rows starting with '[' are headings, nudged down half a line.
                        if (message2a[line][0].startsWith("[")) {
                            headingOffset = m_BioCtrl.lineHeight / 2;
                        } else {
                            headingOffset = 0;
                        }
                        // A grey copy 1 px right and down gives the white label a shadow.
                        g.setColor(120, 120, 120);
                        g.drawString(message2a[line][0], 21, 
                             controlDetailsYPos + arrowWidth + m_BioCtrl.lineHeight * linePos + 1 + headingOffset, Graphics.TOP | Graphics.LEFT);
                        g.setColor(255, 255, 255);
                        g.drawString(message2a[line][0], 20, 
                             controlDetailsYPos + arrowWidth + m_BioCtrl.lineHeight * linePos + headingOffset, Graphics.TOP | Graphics.LEFT);
                        g.drawString(message2a[line][1], screenWidth - 20, 
                            controlDetailsYPos + arrowWidth + m_BioCtrl.lineHeight * (linePos + 1), Graphics.TOP | Graphics.RIGHT);
                    }

                } else {
                    line = controlScrollTopLine;
                    for (;linePos < maxNumberOfLines && line < message2b.length; linePos+=2, line++) {
                        if (message2b[line][0].startsWith("[")) {
                            headingOffset = m_BioCtrl.lineHeight / 2;
                        } else {
                            headingOffset = 0;
                        }
                        g.setColor(120, 120, 120);
                        g.drawString(message2b[line][0], 21, 
                             controlDetailsYPos + arrowWidth + m_BioCtrl.lineHeight * linePos + 1 + headingOffset, Graphics.TOP | Graphics.LEFT);
                        g.setColor(255, 255, 255);
                        g.drawString(message2b[line][0], 20, 
                             controlDetailsYPos + arrowWidth + m_BioCtrl.lineHeight * linePos + headingOffset, Graphics.TOP | Graphics.LEFT);
                        g.drawString(message2b[line][1], screenWidth - 20, 
                            controlDetailsYPos + arrowWidth + m_BioCtrl.lineHeight * (linePos + 1), Graphics.TOP | Graphics.RIGHT);
                    }
                }
                kou_flg = true;
                // 上矢印表示
                if (controlScrollTopLine != 0) {
                    m_BioCtrl.DrawIcon(g, 101, (screenWidth - 12) / 2, controlDetailsYPos - ((m_PaintFrameCount % 4 >= 2) ? 6 : 7), false);
                }
                // 下矢印表示
                if (line < ((m_IntrPosX[m_IntrSelInfo] == 0) ? message2a.length : message2b.length)) {
                    m_BioCtrl.DrawIcon(g, 102, (screenWidth - 12) / 2, m_PaintFrameCount % 4 >= 2 ? controlDetailsYPos + controlDetailsHeight - arrowWidth - 8 : controlDetailsYPos + controlDetailsHeight - arrowWidth - 7, false);
                }
                
                break;
            case 3: // 中止
                kou_flg = false;
                drawStringWrappedCentered(g, m_BioData.text[275], 126, screenWidth - 12);
                yes_no_flg = true;
                break;
            case 4: // 最初から
                drawStringWrappedCentered(g, m_BioData.text[311], 126, screenWidth - 10);
                yes_no_flg = true;
                kou_flg = false;
                break;
            case 5: // 前回の続き
                drawStringCentered(g, m_BioData.text[176], 126);
                yes_no_flg = true;
                kou_flg = false;
                break;
            default:
                break;
        }

        if (kou_flg) {
            // 左右矢印アニメ
            if (m_PaintFrameCount % 4 >= 2) {
                m_BioCtrl.DrawIcon(g, 1, 50, 60, false);
                m_BioCtrl.DrawIcon(g, 1, 174, 60, true);
            } else {
                m_BioCtrl.DrawIcon(g, 1, 48, 60, false);
                m_BioCtrl.DrawIcon(g, 1, 176, 60, true);
            }
            drawStringCentered(g, sel_str[d_type][sel_x], 60);
        }

        if (yes_no_flg) {
            // 選択肢 "はい" "いいえ"
            for (int i = sel_y, j = 0, k = 180; j < 2; i = ++i % 2, j++, k += 24) {
                m_BioCtrl.D_CgFontCentered(g, m_BioData.text[194 + j], k, i);
            }
        }
    }

// *********************************************************************
// アイテム表示描画
// *********************************************************************
    public void Paint_ItemList(Graphics g) {
        // アイテムのタイプ別の配列番号
        int ItemTypeTbl[] = {272, 239, 230, 254, 279};
        int ItemTypeNumTbl[] = {7, 15, 9, 18, 10};
        // メニュー文字列
        int i;
        String menu_str[] = new String[5];
        menu_str[0] = m_BioData.text[239];
        menu_str[1] = m_BioData.text[240];
        menu_str[2] = m_BioData.text[241];
        menu_str[3] = m_BioData.text[242];
        menu_str[4] = m_BioData.text[243];

        // 背景
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);

        switch (m_PaintSubTask) {
            case 0:
                // メニュー描画
                for (i = 0; i < menu_str.length; i++) {
                    if (i == m_IntrSelInfo) {
                        m_BioCtrl.D_CgFontCentered(g, menu_str[i], 0 + i * m_BioCtrl.fontHeight, 2);
                    } else {
                        m_BioCtrl.D_CgFontCentered(g, menu_str[i], 0 + i * m_BioCtrl.fontHeight, 4);
                    }
                }

                // カーソル描画
                if (m_IntrPosX[0] >= 0) {
                    DrawCursolAnim(g, m_IntrPosX[0] * 25 + 44, m_IntrPosY[0] * 19 + 126, 26, 20);
                }

                try {
                    // アイテムリスト描画
                    g.setColor(0x443C85);
                    // The key category skips the first three save slots of its list.
                    if (m_IntrSelInfo == 4) { // キー系はif条件
                        for (i = 0; i < ItemTypeNumTbl[m_IntrSelInfo] - 3; i++) {
                            int itm_id = m_BioData.m_SaveData[ItemTypeTbl[m_IntrSelInfo] + i + 3];	// +3は前の項目数

                            if (itm_id >= 0) {
                                g.drawImage(m_ItemList[itm_id], i % 6 * 25 + 45, i / 6 * 19 + 127, 20);// 20=TOPLEFT
                            } else {
                                g.fillRect(i % 6 * 25 + 45, i / 6 * 19 + 127, 24, 18);
                            }
                        }
                    } else {
                        // その他のアイテム
                        for (i = 0; i < ItemTypeNumTbl[m_IntrSelInfo]; i++) {
                            int itm_id = m_BioData.m_SaveData[ItemTypeTbl[m_IntrSelInfo] + i];

                            if (itm_id >= 0) {
                                g.drawImage(m_ItemList[itm_id], i % 6 * 25 + 45, i / 6 * 19 + 127, 20);// 20=TOPLEFT
                            } else {
                                g.fillRect(i % 6 * 25 + 45, i / 6 * 19 + 127, 24, 18);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any drawing failure blanks the screen and records error 17.
                    g.setColor(0);
                    g.fillRect(0, 0, screenWidth, screenHeight);
                    m_BioData.m_NetErrorId = 17;
                    return;
                }

                {
                    // 枠	アイテム説明の位置の安定用
                    
                    int itemDetailsY = 185;
                    int itemDetailsHeight = screenHeight - itemDetailsY - 22 - m_BioCtrl.lineHeight - 2;
                    g.setColor(0x4D4D4D);
                    g.drawRect(8, itemDetailsY, screenWidth - 15, itemDetailsHeight);
                    g.setColor(0xFFFFFF);
                    if (m_IntrPosX[0] >= 0) {
                        // アイテム解説表示
                        i = m_IntrPosY[0] * 6 + m_IntrPosX[0];

                        int itm_id;

                        if (m_IntrSelInfo == 4) { // 注意キー系はif条件
                            itm_id = m_BioData.m_SaveData[ItemTypeTbl[m_IntrSelInfo] + i + 3]; // +3はキー情報の前の項目数
                        } else {
                            itm_id = m_BioData.m_SaveData[ItemTypeTbl[m_IntrSelInfo] + i];
                        }

                        if (itm_id >= 0) {
                            drawStringWrapped(g, String.valueOf(m_BioData.m_ItemNameData[itm_id]) + "\n" + m_BioData.m_ItemKaisetuData[itm_id], 12, itemDetailsY + 2, screenWidth - 23);
                        }
                    }
                }

                // やめる
                drawStringCentered(g, m_BioData.text[237], (screenHeight - 22 - m_BioCtrl.lineHeight));
                break;
            case 1://一括表示用
                if (m_PlStatus != null) {
                    g.drawImage(m_PlStatus, screenWidth / 2, screenHeight / 2, 3);
                }
                break;
            case 99:
                // アイテムがない場合
                g.setColor(0xFFFFFF);
                drawStringCentered(g, m_BioData.text[238], 60);
                break;
            default:
                break;
        }
    }
// *********************************************************************
// カウントに応じてワイプを描画
// 引数	g=ｸﾞﾗﾌｨｯｸ
// 戻値	なし
// *********************************************************************

    public void paint_wipe(Graphics g) {
        // ワイプ処理(偶数)
        g.setColor(0);
        // Seventeen even stripes from the top and sixteen odd ones mirrored from the bottom, 8 px
        // apart. Stripe number j starts growing when m_Count reaches j and grows 2 px a frame
        // around its centre, reaching 8 px at j + 4. The last, j = 16, is full at 20, so
        // runEffWipe waits until m_Count exceeds 20.
        for (int i = 0, j = 0, w; i < 33; i++) {
            if (i % 2 == 0) {
                if (m_Count >= j && m_Count <= j + 4) {
                    w = m_Count - j;
                    g.fillRect(0, 4 + (i * 8) - w, screenWidth, w * 2);
                }
                j++;
            }
        }
        // ワイプ処理(奇数)
        for (int i = 0, j = 0, w; i < 33; i++) {
            if (i % 2 == 1) {
                if (m_Count >= j && m_Count <= j + 4) {
                    w = m_Count - j;
                    g.fillRect(0, 4 + ((32 - i) * 8) - w, screenWidth, w * 2);
                }
                j++;
            }
        }
        m_Count++;
    }
// *********************************************************************
// カーソルアニメで描画 
// *********************************************************************

    public void DrawCursolAnim(Graphics g, int x, int y, int w, int h) {

        // カーソル色の配列
        int col_tbl[] = {
            14155776, 14686232, 14692400, 15222856, 15229024,
            15759480, 16289936, 16754856, 16289936, 15759480,
            15229024, 15222856, 14692400, 14686232, 14155776
        };

        // Max15
        m_ColCount = ++m_ColCount % col_tbl.length;
        // m_ColCount advances on every call, so the colour steps through 15 values that rise and
        // fall back. The colour stays set afterwards, and Paint_WeponSel and Paint_ItemSel use it
        // for their next fills.
        g.setColor(col_tbl[m_ColCount]);
        g.fillRect(x, y, w, h);
    }

    public void scrollMissionHeader() {
    }

    // *********************************************************************
// ミッション番号 ミッションタイトル 描画 
// 引数		mi_no=ミッション番号,mi_name=ミッションタイトル,pos_x=左端位置,pos_y=上端位置,hed_type=表示タイプ
// 戻り値	無
// *********************************************************************

public void DrawMissionHed(Graphics g, int mi_no, String mi_name, int mi_grade, int pos_x, int pos_y, int hed_type, boolean scroll) {
        // Header box 175 x 49 with a 25 px bar on the left in the header type's colour.
        final int HED_WIDTH_SIZE = 175;
        final int HED_HEIGHT_SIZE = 49;

        // With scroll set, each call advances the marquee clock by 2.
        if(scroll) {
               missionHeaderScrollTime = missionHeaderScrollTime + 2;
        }

        // キー情報のミッション番号
        int KeyIconTbl[] = {4, 7, 12, 15, 30, 33, 36, 39, 43, 46, 49, 52, 55, 58, 61, 64, 67, 70};

        // 枠の描画(タイプ別の色情報)
        g.setColor(0);
        g.fillRect(pos_x, pos_y, HED_WIDTH_SIZE, HED_HEIGHT_SIZE); 	// 背景 				
        g.setColor(ColTbl[hed_type]);
        g.fillRect(pos_x, pos_y, 25, HED_HEIGHT_SIZE);
        g.drawRect(pos_x, pos_y, HED_WIDTH_SIZE, HED_HEIGHT_SIZE);

        int font_col;
        int num_col;

        // 未プレイのミッション
        if (hed_type == 4) {

            // Unplayed missions listed in KeyIconTbl get icon 0 instead of a grade.
            for (int i = 0; i < KeyIconTbl.length; i++) {
                // キー情報ならアイコン表示
                if (KeyIconTbl[i] == mi_no) {
                    m_BioCtrl.DrawIcon(g, 0, pos_x + 6, pos_y + 7, false);
                    break;
                }
            }
            font_col = 4;
            num_col = 4;
            g.setColor(0x302840);
        } else {
            // ランク表示
            switch (mi_grade) {
                case 2:
                    m_BioCtrl.D_CgFont(g, "C", pos_x + 6, pos_y + 7, 0);
                    break;
                case 3:
                    m_BioCtrl.D_CgFont(g, "B", pos_x + 6, pos_y + 7, 0);
                    break;
                case 4:
                    m_BioCtrl.D_CgFont(g, "A", pos_x + 6, pos_y + 7, 0);
                    break;
                default:
                    break;
            }
            g.setColor(0xFFFFFF);
            font_col = 2;
            num_col = 3;
        }

        // Mission 1 always uses the white text colours.
        if (mi_no == 1) {
            // ミッション1は白
            g.setColor(0xFFFFFF);
            font_col = 2;
            num_col = 3;
        }
        // Titles wider than 143 px scroll inside a clipped area: two copies scrollLength (width +
        // 24) apart move left with the clock. When the clock reaches a multiple of scrollLength it
        // resets to -20, holding the title still for about ten calls.
        int scrollLength = (m_BioCtrl.m_Font.stringWidth(mi_name) + 24);
        if (m_BioCtrl.m_Font.stringWidth(mi_name) > 143) {
            g.setClip(pos_x + 26, pos_y + 1, HED_WIDTH_SIZE - 27, HED_HEIGHT_SIZE - 1 - 20);
            if (scroll && missionHeaderScrollTime > 0) {
               if(missionHeaderScrollTime % scrollLength < 2 && missionHeaderScrollTime % scrollLength >= 0) {
                  missionHeaderScrollTime = -20;
                  drawString(g, mi_name, pos_x + 31, pos_y + 3 + m_BioCtrl.fontHeight - 3);
               } else {
                 drawString(g, mi_name, pos_x + 31 - (missionHeaderScrollTime % scrollLength), pos_y + 3 + m_BioCtrl.fontHeight - 3);
                 drawString(g, mi_name, pos_x + 31 + scrollLength - (missionHeaderScrollTime % scrollLength), pos_y + 3 + m_BioCtrl.fontHeight - 3);
               }   
            } else {
               drawString(g, mi_name, pos_x + 31, pos_y + 3 + m_BioCtrl.fontHeight - 3);
            }
            g.setClip(0, 0, screenWidth, screenHeight);
        } else {
            drawString(g, mi_name, pos_x + 31, pos_y + 3 + m_BioCtrl.fontHeight - 3);
        }

        // ミッション番号
        if (GetMissionType(mi_no) == 1) {
            // Prefix and number by type: text 228 for type 1, 229 for type 2, 230 for normal
            // missions, numbered through GetTypeMissionNo.
            m_BioCtrl.D_CgFont(g, m_BioData.text[228], pos_x + 31, pos_y + 3, font_col);
            m_BioCtrl.DrawNumber(g, GetTypeMissionNo(mi_no), pos_x + m_BioCtrl.D_CgFontGetWidth(m_BioData.text[228], font_col) + 34, pos_y + 3, num_col, 2);
        } else if (GetMissionType(mi_no) == 2) {
            m_BioCtrl.D_CgFont(g, m_BioData.text[229], pos_x + 31, pos_y + 3, font_col);
            m_BioCtrl.DrawNumber(g, GetTypeMissionNo(mi_no), pos_x + m_BioCtrl.D_CgFontGetWidth(m_BioData.text[229], font_col) + 34, pos_y + 3, num_col, 2);
        } else {
            m_BioCtrl.D_CgFont(g, m_BioData.text[230], pos_x + 31, pos_y + 3, font_col);
            m_BioCtrl.DrawNumber(g, GetTypeMissionNo(mi_no), pos_x + m_BioCtrl.D_CgFontGetWidth(m_BioData.text[230], font_col) + 34, pos_y + 3, num_col, 2);
        }
    }

// *********************************************************************
// ミッション番号から表示タイプを決定
// 引数 mi_no=ミッション番号
// 戻り値 int hed_type
// *********************************************************************
public int GetHedType(int mi_no) {
        // Header type indexes ColTbl. In campaign mode, missions in the history, the cleared
        // mission on the evaluation screen and a retried mission get 5. Otherwise save state 4
        // maps to 1, 3 to 2, 2 to 3, 1 to 0, and 0 to 4, which is drawn grey.
        int hed_type = 0;

        // セーブデータにミッションクリアがあったら、クリア色
        if (m_PlayMode == 0) {
            int clr_num = m_BioData.GetSaveDataInt(329);
            for (int i = 0; i < clr_num; i++) {
                if (m_BioData.GetSaveDataInt(289 + (i * 4)) == mi_no) {
                    hed_type = 5;
                    return hed_type;
                }
            }
            if ((m_PaintTask == 12) && m_BioCtrl.m_Mi_ClearFlg) {
                hed_type = 5;
                return hed_type;
            } else if ((m_PaintTask == 12) || (m_PaintTask == 13)) {
                if (m_ClrRetryFlg) {
                    hed_type = 5;
                    return hed_type;
                }
            }
        }

        // セーブデータの進み具合でミッションタイトルの表示タイプを決定
        if (m_BioData.m_SaveData[103 + mi_no] >= 2) {
            switch (m_BioData.m_SaveData[103 + mi_no]) {
                case 2:
                    hed_type = 3;
                    break;
                case 3:
                    hed_type = 2;
                    break;
                case 4:
                    hed_type = 1;
                    break;
                default:
                    break;
            }
        } else if (m_BioData.m_SaveData[103 + mi_no] == 1) {
            hed_type = 0;
        } else {
            // まだ未プレイの場合は、灰色
            hed_type = 4;
        }

        return hed_type;
    }

// *********************************************************************
// ソフトキー表示 
// 引数		0 = left, 1 = right
// 戻り値		無
// *********************************************************************
    private void SoftLabel_set(int id, String s) {
        // id 0 is the left label and 1 the right.
        softkeyLabels[id] = s;
    }
    
    private void paintSoftkeyLabels(Graphics g) {
        g.setColor(255, 255, 255);
        if (softkeyLabels[0] != null) {
            g.drawString(softkeyLabels[0], 2, screenHeight-2, Graphics.BOTTOM | Graphics.LEFT);
        }
        if (softkeyLabels[1] != null) {
            g.drawString(softkeyLabels[1], screenWidth-2, screenHeight-2, Graphics.BOTTOM | Graphics.RIGHT);
        }
    }

// *********************************************************************
// カーソル上下移動 
// 引数		a_cur=カーソル,a_max=最大数
// 戻り値		int is_cur
// *********************************************************************

public int SelectCursolY(int a_cur, int a_max) {
        // Wraps: up from 0 gives a_max - 1, down from a_max - 1 gives 0, and up wins if both are
        // pressed; a_max must be positive for the modulo.
        int is_cur = a_cur;
        // カーソル移動
        if ((m_Trg & 0x1000) != 0) {
            if (--is_cur < 0) {
                is_cur = a_max - 1;
            }
        } else if ((m_Trg & 0x8000) != 0) {
            is_cur = ++is_cur % a_max;
        }
        return is_cur;
    }

// *********************************************************************
// カーソル左右移動 
// 引数		a_cur=カーソル,a_max=最大数
// 戻り値		int is_cur
// *********************************************************************

public int SelectCursolX(int a_cur, int a_max) {
        // The same wrap for left and right.
        int is_cur = a_cur;
        // カーソル移動
        if ((m_Trg & 0x2000) != 0) {
            if (--is_cur < 0) {
                is_cur = a_max - 1;
            }
        } else if ((m_Trg & 0x4000) != 0) {
            is_cur = ++is_cur % a_max;
        }
        return is_cur;
    }

// *********************************************************************
// 次のミッション情報のセットアップ 
// 引数		mis_no=ミッション番号
// 戻り値		boolean true
// *********************************************************************

public boolean NextMissionSet(int mis_no) {

        // Fills up to three follow-on missions from columns 6..14 of the mission's CSV row, as
        // triples of number, condition and attribute, skipping zero numbers and packing the rest
        // to the front. Returns false without changing the lists if the row is missing.
        boolean check_flg = false;
        // ミッションデータ取得
        int[] Mission = m_BioData.GetMissionCsv(m_BioData.GetFileData(24, -1), mis_no);
        if (Mission == null) {
            return false;
        }

        // 次ミッション情報セット(0=ミッション番号1=処理2=アトリビュート)
        m_NextMisNum = 0;

        // フラグ初期化
        for (int i = 0; i < 3; i++) {
            m_NextMisFlg[i] = false;
        }
        int no = 0;
        for (int i = 0; i < 3; i++) {
            m_NextMisNo[no] = Mission[6 + (i * 3)];
            m_NextMisCond[no] = Mission[7 + (i * 3)];
            m_NextMisAtb[no] = Mission[8 + (i * 3)];
            m_NextMisFlg[no] = false;
            check_flg = false;
            // ミッション番号0は処理の対象外とする
            if (m_NextMisNo[no] > 0) {

                // ミッションが既に進んでいる場合は表示する
                if (m_BioData.m_SaveData[103 + m_NextMisNo[no]] >= 1) {
                    // Missions already unlocked always count as available.
                    check_flg = true;
                } else {
                    // 条件(0=無条件1=アイテム2=ミッションクリア)により選択肢表示
                    switch (m_NextMisCond[no]) {
                        case 0: //無条件
                            check_flg = true;
                            break;
                        case 1: //アイテム所有チェック
                            // Condition 1: the attribute item id must appear in save bytes
                            // 230..288.
                            for (int j = 230; j < 289; j++) {
                                if (m_BioData.m_SaveData[j] == (byte) m_NextMisAtb[no]) {
                                    check_flg = true;
                                    break;
                                }
                            }
                            break;
                        case 2: //ミッションクリアチェック
                            // Condition 2 tests the current mission's grade: attribute 0 needs A
                            // (4), 1 needs B or better (3), 2 needs nothing.
                            int cal = m_BioData.m_SaveData[103 + mis_no];
                            if (m_NextMisAtb[no] == 0 && cal >= 4) {
                                check_flg = true;
                            } else if (m_NextMisAtb[no] == 1 && cal >= 3) {
                                check_flg = true;
                            } else if (m_NextMisAtb[no] == 2) {
                                check_flg = true;
                            }
                        default:
                            break;
                    }
                }
                if (check_flg == true) {
                    m_NextMisFlg[no] = true;
                } else {
                    m_NextMisFlg[no] = false;
                }
                // 設定数カウント(初期化数と同じ値にする)
                m_NextMisNum++;
                // Locked entries are still listed; runMissionSel refuses to confirm them.
                no++;
            }
        }
        return true;
    }
	
	// 条件を満たした場合に出現する隠しミッション番号を返す (0:なし)
	public int CheckSecretMission(int mis_no)
	{		
		// Secret missions 73..90 hang off fixed normal missions. The conditions are owning one or
		// two of items 40, 41 and 45, owning particular items, an A grade on that same mission
		// (save byte 103 + n, e.g. 113 for mission 10), or reaching 20..100 cleared missions.
		int sc_mi_no = 0;

		if (mis_no == 2) {
			int atb = 0;
			if (m_BioData.CheckSaveHaveItem(40)) atb++;
			if (m_BioData.CheckSaveHaveItem(41)) atb++;
			if (m_BioData.CheckSaveHaveItem(45)) atb++;				    				
			if (atb >= 1) sc_mi_no = 73;
		} else if (mis_no == 31) {
			int atb = 0;
			if (m_BioData.CheckSaveHaveItem(40)) atb++;
			if (m_BioData.CheckSaveHaveItem(41)) atb++;
			if (m_BioData.CheckSaveHaveItem(45)) atb++;				    					
			if (atb >= 2) sc_mi_no = 74;
		} else if (mis_no == 13) {
			if (m_BioData.CheckSaveHaveItem(2)) sc_mi_no = 75;
		} else if (mis_no == 9)	{
			if (m_BioData.CheckSaveHaveItem(0)) sc_mi_no = 76;				
		} else if (mis_no == 34) {
			if (m_BioData.CheckSaveHaveItem(9)) sc_mi_no = 77;		
		} else if (mis_no == 53) {
			if (m_BioData.CheckSaveHaveItem(1) && m_BioData.CheckSaveHaveItem(13)) sc_mi_no = 78;
		} else if (mis_no == 10) {
			if (m_BioData.m_SaveData[113] == 4) sc_mi_no = 79;
		} else if (mis_no == 25) {
			if (m_BioData.m_SaveData[128] == 4) sc_mi_no = 80;
		} else if (mis_no == 44) {
			if (m_BioData.m_SaveData[147] == 4) sc_mi_no = 81;
		} else if (mis_no == 16) {
			if (m_BioData.m_SaveData[119] == 4) sc_mi_no = 82;
		} else if (mis_no == 20) {
			if (m_BioData.m_SaveData[123] == 4) sc_mi_no = 83;
		} else if (mis_no == 47) {
			if (m_BioData.m_SaveData[150] == 4) sc_mi_no = 84;
		} else if (mis_no == 1) {
			if (m_BioData.GetSaveDataInt(333) >= 20) sc_mi_no = 85;
		} else if (mis_no == 6) {
			if (m_BioData.GetSaveDataInt(333) >= 30) sc_mi_no = 86;
		} else if (mis_no == 29) {
			if (m_BioData.GetSaveDataInt(333) >= 50) sc_mi_no = 87;
		} else if (mis_no == 50) {
			if (m_BioData.GetSaveDataInt(333) >= 60) sc_mi_no = 88;
		} else if (mis_no == 57) {
			if (m_BioData.GetSaveDataInt(333) >= 80) sc_mi_no = 89;
		} else if (mis_no == 72) {
			if (m_BioData.GetSaveDataInt(333) >= 100) sc_mi_no = 90;
		}
		return sc_mi_no;	
	}
	
	private int GetTypeMissionNo(int mi_no)
	{						
		// Number within its type: type 1 counts from 91 (91 gives 1), type 2 from 73 (90 gives
		// 18), others keep their number.
		int ty_mi_no = 0;
		if (GetMissionType(mi_no) == 1) {
			ty_mi_no = (mi_no - 91) + 1;
		} else if (GetMissionType(mi_no) == 2) {
			ty_mi_no = (mi_no - 73) + 1;
		} else {
			ty_mi_no = mi_no;
		}
		return ty_mi_no;
	}
	
	private int GetMissionType(int mi_no)
	{				
		int ty_mi_no = 0;
			 		
		// 91 and above is type 1, 73..90 type 2, and the rest type 0.
		if (mi_no >= 91) return 1;
		if (mi_no >= 73 && mi_no <= 90) return 2;
				
		return 0;
	}
	
	private boolean CheckMissionEnd(int mi_no)
	{		
		int ty_mi_no = 0;
			
		// Final missions are 100..118 and 89..90.
		if ((mi_no >= 100 && mi_no <= 118) || (mi_no >= 89 && mi_no <= 90)) {
			return true;
		}
		return false;
	}
	
	private void CreateMissonMapPlt(int a_count)
	{
		// Recolours the map image by editing the PLTE chunk of the PNG bytes, then repairs the
		// chunk CRC and decodes the result into effectsImage.
		try {
			int[] ColTbl = {
				0x443C85, 0xE6D568, 0xC49E00, 0x8A6400, 0x302840, 0xE40B25, 0x000000
			};
			
			// Read once and edited in place on later calls; runMissionSel clears it to force a
			// fresh copy.
			if(effectsBytes == null) {
				effectsBytes = getImageAsBytes("/effects.png");
			}
		
			//カラーパレット決定			
			int paletteStart = 0;
			//PLTEチャンクを探す
			for (int j = 0; j < effectsBytes.length; j++) {
				// The last 'PLTE' match wins.
				if (effectsBytes[j] == (byte)'P' && effectsBytes[j+1] == (byte)'L' 
				&& effectsBytes[j+2] == (byte)'T'&& effectsBytes[j+3] == (byte)'E'
				) { 
					// paletteStart skips the four type bytes and the first colour entry, so
					// palette entry n holds mission n.
					paletteStart = j + 4 + 3 ;
				}
			}
			
			// パレット変更(bufferへ)			
			int paletteIndex = paletteStart;
			byte r,g,b;
			// Missions 1..118 get their header colour; unplayed secret missions get colour 6.
			for(int i = 0; i < 118; i++) {
				int mi_type = GetHedType(i+1);
				if (mi_type == 4 && GetMissionType(i+1) == 2) mi_type = 6;
		        r = (byte)((ColTbl[mi_type] >> 16) & 0xff);
		        g = (byte)((ColTbl[mi_type] >> 8) & 0xff);
		        b = (byte)(ColTbl[mi_type] & 0xff);
		        effectsBytes[paletteIndex++] = r;
		        effectsBytes[paletteIndex++] = g;
		        effectsBytes[paletteIndex++] = b;
			}
			
			paletteIndex = paletteStart;
			// Then the selectable missions: the cursor row and toggled secret missions use colour
			// 5, and on odd a_count all use 6, so they blink as m_Count advances.
			for(int i = 0; i < m_NextMisNum; i++) {
				int mi_type = GetHedType(m_NextMisNo[i]);
				if (m_IntrPosY[0] == i) mi_type = 5; //マルチ青
		        int mi_no;
		        if (!m_NextActKakusiMis[i]) {
		        	mi_no = m_NextMisNo[i]-1;
		        } else {
		        	mi_no = m_NextKakusiMisNo[i]-1;
		        	mi_type = 5; //マルチ青
		        }
		        
		        //点滅
		        if (a_count % 2 == 1) {
		        	mi_type = 6;
		        }
		        
		        r = (byte)((ColTbl[mi_type] >> 16) & 0xff);
		        g = (byte)((ColTbl[mi_type] >> 8) & 0xff);
		        b = (byte)(ColTbl[mi_type] & 0xff);
		        
		        effectsBytes[paletteStart + (mi_no*3)] = r;
		        effectsBytes[paletteStart + (mi_no*3) + 1] = g;
		        effectsBytes[paletteStart + (mi_no*3) + 2] = b;
			}
			// paletteStart - 11 is the chunk's length field, where updatePNGCRC starts.
			updatePNGCRC(effectsBytes,paletteStart-8-3);
			// A new image is decoded from the edited bytes on each call.
			effectsImage = Image.createImage(effectsBytes, 0, effectsBytes.length);
			
		} catch(Exception e) {printException("CreateMissonMapPlt: " + e);}
	}
	
	public boolean CheckItemSoubi(int soubi_no,int itm_id,boolean wep_flg) 
	{		
			// Restriction rules by code. With wep_flg, codes 1, 2, 3, 4, 5, 9 and 10 allow just
			// one weapon item and 6 and 7 forbid weapon 50. Items 5, 6 and 7 are banned under
			// various codes, and any other code allows everything. Example: code 6 rejects weapon
			// 50 and items 5, 6 and 7.
			boolean flg = true;
			
			switch (soubi_no) {
			case 1:
				if (wep_flg) {
					if (itm_id != 50) return false;
				}
				if (itm_id == 5) return false;
				break;
			case 2:
				if (wep_flg) {
					if (itm_id != 51) return false;
				}
				if (itm_id == 5) return false;
				break;
			case 3:
				if (wep_flg) {
					if (itm_id != 2) return false;
				}
				break;
			case 4:
				if (wep_flg) {
					if (itm_id != 1) return false;
				}
				break;
			case 5:
				if (wep_flg) {
					if (itm_id != 0) return false;
				}
				break;	
			case 6:
				if (wep_flg) {
					if (itm_id == 50) return false;
				}
				if (itm_id == 5  || itm_id == 6 || itm_id == 7) return false;
				break;
			case 7:
				if (wep_flg) {
					 if (itm_id == 50) return false;
				}
				if (itm_id == 5 ) return false;
				break;
			case 8:
				if (itm_id == 6 || itm_id == 7) return false;
				break;	
			case 9:
				if (wep_flg) {
					 if (itm_id != 51) return false;
				}
				if (itm_id == 5 || itm_id == 6 || itm_id == 7) return false;
				break;	
			case 10:
				if (wep_flg) {
					if (itm_id != 50) return false;
				}
				if (itm_id == 5 || itm_id == 6 || itm_id == 7) return false;
				break;	
			}
			return flg;
	}
	
	public void SetSpClearGetItem()
	{
		int itm_id;		
		
		// Queues up to three rewards; each CheckSpClearGetItem call sees the previous reward as
		// owned and so offers the next one. Stops when none is left, before item 39 if something
		// was already queued, or right after 36 or 37.
		for(int i = 0; i < m_GetItemNo.length; i++) {			
			itm_id = CheckSpClearGetItem(m_BioCtrl.m_NowMissionId);	
			if (itm_id < 0) break;
			if (itm_id == 39 && m_GetItemNum != 0) break;
			m_GetItemNo[m_GetItemNum] = itm_id;
			if ((itm_id >= 8 && itm_id <= 16)
			|| itm_id == 38
			) {
				m_BioData.SetSaveHaveItem(itm_id);				
			} else if (itm_id != 46 && itm_id != 47 && itm_id != 39) {
				m_BioData.SetSaveHaveItem(itm_id);				
			} else {
				m_BioData.SetSaveHaveItem(itm_id);
			}
			m_GetItemNum++;		
			
			//1個ぽっきりアイテム
			if (itm_id == 36 || itm_id == 37) {
				break;
			}
			
		}
	}
	
	//////////////////
	///★全アイテム・全ミッション解放
	
	public void unlockAllItems() {
		// Marks items 0..47 as owned.
		for(int i = 0; i <= 47; i++) {
			m_BioData.SetSaveHaveItem(i);	
		}
	}	
	
	public void unlockAllMissions() {
		// Sets all 119 missions to grade A, the history count to 10 and save int 325 to 90, and
		// marks item 38 as owned.
		for(int i = 103; i < 222; i++) {
			m_BioData.m_SaveData[i] = 4;				
		}
		m_BioData.SetSaveDataInt(329, 10);
		m_BioData.SetSaveDataInt(325, 90);
		
		m_BioData.SetSaveHaveItem(38);
	}	
	//////////////////
	
	//エンディングアイテムゲット
	public int CheckSpClearGetItem(int mis_no)
	{		
		int itm_id = -1;
		
		// Reward per final mission 100..118, indexed by mission - 100; for example mission 103
		// gives item 0 if not yet owned.
		int[] EndingTbl = {
				2, 14, 40, 0, 38, 8, 1, 13, 41, 11,
				9, 3, 12, 15, 10, 1, 16, 45, 4
		};
		// Missions 89 and 90 have no table entry and go straight to the fallbacks.
		if (CheckMissionEnd(mis_no)) {
			if (mis_no >= 100 && CheckNewGetItem(EndingTbl[mis_no-100]))
				itm_id = EndingTbl[mis_no-100];	
			
			
			// Fallbacks in order: 36 or 37 for characters 6 or 7, 46 after 3 of the 19 final
			// missions are cleared, 47 after all 19, then 39 unless retrying.
			if (itm_id == -1 && CheckNewGetItem(36) && BioData.m_PlWepList[m_BioCtrl.m_PlDataNo][0] == 6) {
				itm_id = 36;
			}
			if (itm_id == -1 && CheckNewGetItem(37) && BioData.m_PlWepList[m_BioCtrl.m_PlDataNo][0] == 7) {
				itm_id = 37;
			}
			if (itm_id == -1 && CheckNewGetItem(46)) {
				int j = 0;
				for(int i = 100; i <= 118; i++) {
					if (m_BioData.m_SaveData[103 + i] >= 2) {					
						j++;
					}
				}
				if (j >= 3) {
					itm_id = 46;	
				}
			}
			if (itm_id == -1 && CheckNewGetItem(47)) {
				int j = 0;
				for(int i = 100; i <= 118; i++) {
					if (m_BioData.m_SaveData[103 + i] >= 2) {					
						j++;
					}
				}
				if (j >= 19) {
					itm_id = 47;	
				}
			}
			if (itm_id == -1 && !m_ClrRetryFlg && CheckNewGetItem(39)) {
				itm_id = 39;	
			}					
		}
		
		if (itm_id < 0) return -1;
		
		return itm_id;		
	}	
	
	public boolean CheckNewGetItem(int itm_id)
	{		
		// True when the item is not owned yet.
		if (!m_BioData.CheckSaveHaveItem(itm_id)){
			return true;
		}
		return false;
	}
	
	//-----------------------------------
	// ＳＯＦＴＫＥＹ処理
	//-----------------------------------
	public void SoftKeyProc(int s1_task, int s2_task)
	{


		// Soft key 1 (0x20000) has priority, and a negative task disables that key. Both route
		// through main task 98; task 200 puts the exit prompt's cursor on the second choice and 99
		// exits.
		if (s1_task >= 0 && (m_Trg & 0x20000) != 0)	// ソフトキー1
		{
			m_MainTask = 98;
			m_NextTask = s1_task;
			m_PaintTask = 0x00;  
			m_SubTask = 0;
			if (s1_task == 200) {
				m_IntrPosY[0] = 1;
				SoftLabel_set(0, m_BioData.text[194]);
				SoftLabel_set(1, m_BioData.text[195]);
			} else if (s1_task == 99) {	//終了
				BioMain.app.DoExitApp();
			} 	
		} 
		else if (s2_task >= 0 && (m_Trg & 0x40000) != 0)	// ソフトキー2
		{				
			m_MainTask = 98;
			m_NextTask = s2_task;
			m_PaintTask = 0x00;  
			m_SubTask = 0;
			if (s2_task == 99) {	//終了
				BioMain.app.DoExitApp();
			}
		} 
	}
	
	public void BufTerm()
	{
		// Frees what screens load on entry; main task 98 and mission start call it.
		m_PlStatus = null;
		m_BioData.Dl_Term();				
		if(m_ItemList != null) {
			for(int i = 0; i < m_ItemList.length; i++) {
				m_ItemList[i] = null;
			}
			m_ItemList = null;				
		}
		m_BioData.TermMissionInfo();	
		m_BioCtrl.m_DataBuf1 = null;	
		m_BioCtrl.m_DataBuf2 = null;	
		System.gc();		
	}
	
	public boolean CheckDlDataIsFolda(int itm_id)
	{		
		int dl_no;
	    
	    // False only when itm_id is a downloadable item whose data is missing from the folder;
	    // items not in the download list pass.
	    for(int i = 0; i < m_BioData.m_DownLoadItemNo.length; i++) {
	    	
	    	dl_no = m_BioData.m_DownLoadItemNo[i];
	    	
	    	if (dl_no == itm_id) {
	    		if (!m_BioData.Dl_CheckDataFolder(m_BioData.Dl_GetDataName(i))) {
	    			return false;
	    		}
	    	}
	    }    
	    return true;
	}
	
	private void FPS_update()
	{
		// Once a second, copy the paint count into FPS_fps and flag BioCtrl's timer; a clock that
		// went backwards restarts the interval.
		FPS_timeCur = System.currentTimeMillis();
		
		// 時間が経過した場合ＦＰＳを計測
		if(FPS_timeCur - FPS_timeBegin >= 1000)
		{   	
		    FPS_fps      = FPS_frameCnt;
		    FPS_frameCnt = 0;
		    FPS_timeBegin = System.currentTimeMillis();
		    m_BioCtrl.m_Mi_DrawTimeFlg = true;
		}
		else if(FPS_timeCur - FPS_timeBegin < 0)
		{ 
		    FPS_timeBegin = FPS_timeCur;					// 初期値再設定 
		}     
		
		// ＦＰＳ制御
		FPS_timePast = (FPS_timeCur - FPS_timePast);
		// Sleep off the rest of the 58 ms period measured from the end of the previous call; for
		// example 20 ms elapsed gives a 38 ms sleep, otherwise yield 2 ms.
		if (FPS_timePast < FPS_one_frame_time) {
		    try {
		    	Thread.sleep(FPS_one_frame_time-FPS_timePast);
		    }catch(InterruptedException ie) {
		    	printException("trouble in fps update");
		    }
		} else {
			try {
				Thread.sleep(2);
			} catch(InterruptedException ie) {printException("trouble in fps update");}
		}    
		// The next call measures from here.
		FPS_timePast = System.currentTimeMillis(); 
	}
	
	private void runDebTuikaGet()
	{
	}
	
	//-----------------------------------
	// 描画処理
	//-----------------------------------
	public void drawString(Graphics g, String str, int x, int y) {
	        g.drawString(str, x, y,Graphics.LEFT | Graphics.TOP);
	}
	public int drawStringWrapped(Graphics g, String str, int x, int y, int maxWidth) {
	    
	    // Returns the line count so callers can size frames around the text.
	    String lines[] = BioCanvas.splitString(str, maxWidth, m_BioCtrl.m_Font);
	    for(int i = 0; i < lines.length; i++) {
	        drawString(g, lines[i], x, y + i * m_BioCtrl.lineHeight);
	    }
	    
	    return lines.length;
	}
	// Draws string wrapped with lines centered on screen
	public int drawStringWrappedCentered(Graphics g, String str, int y, int maxWidth) {
	        
	    String lines[] = BioCanvas.splitString(str, maxWidth, m_BioCtrl.m_Font);
	    for(int i = 0; i < lines.length; i++) {
	        drawStringCentered(g, lines[i], y + i * m_BioCtrl.lineHeight);
	    }
	    
	    return lines.length;
	}
	// Draws string horizontally-centered on screen
	public void drawStringCentered(Graphics g, String str, int y) {
	        
	    drawString(g, str, (screenWidth - m_BioCtrl.m_Font.stringWidth(str))/2, y);
	}
	public static String[] splitString(String sbsrc,int lenght,Font sysFont)
	{
	    String helpContext[]=(String[])null;
	    Vector strVector=new Vector();
	    StringBuffer sb=new StringBuffer();
	    for(int i=0;i<sbsrc.length();i++)
	    {
	        // Greedy wrap: append while the line still fits within lenght pixels; a newline or an
	        // overflowing character closes the line, and the newline itself is dropped. Example:
	        // 'ab\ncd' gives 'ab' and 'cd'; an empty string gives one empty line.
	        if(sysFont.stringWidth(sb.toString()+sbsrc.charAt(i))<=lenght&&sbsrc.charAt(i)!='\n')
	            sb.append(sbsrc.charAt(i));
	        else
	        {
	            strVector.addElement(sb.toString());
	            sb.delete(0,sb.toString().length());
	            if(sbsrc.charAt(i)!='\n')
	                sb.append(sbsrc.charAt(i));
	        }
	    }
	    strVector.addElement(sb.toString());
	    helpContext=new String[strVector.size()];
	    strVector.copyInto(helpContext);
	    return helpContext;
	}
		
	public void Paint_Deb_TuikaGet(Graphics g)
	{
		//黒背景
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0xFFFFFF);
		g.drawString("Paint_Deb_TuikaGet", screenWidth/2, 100, g.HCENTER|g.TOP);
	}	
	
	public void J_Dev_KeyRead()
	{	
	    // Trigger bits are keys held now but not at the previous read. Example: previous 0x1000,
	    // now 0x1000 | 0x10000, so m_Trg = 0x10000.
	    m_Trg       = KeyValue & (KeyValue ^ m_Cont);
	    m_ContOld   = m_Cont;
	    m_Cont      = KeyValue;
	} 
	
	public void J_Dev_SetVibMode(boolean flg) 
	{
		try {
			// vibrate(0) stops any vibration in progress.
			if (flg)
				Display.getDisplay(BioMain.app).vibrate(40); // Вибрировать телефон в течении указанного времени.
			else
				Display.getDisplay(BioMain.app).vibrate(0);  // Stop вибрацию                                           
		} catch (Exception e) {}       		        		        
	}	
	public long J_Dev_GetFreeMem()
	{
	    Runtime r = Runtime.getRuntime();
	    return r.freeMemory();
	}	
	
	//-----------------------------------------
	// デバッグ補助
	//-----------------------------------------
	public void printException(String str) 
	{
		// 何も出力しない
	}
	
   public byte[] getImageAsBytes(String URI) {
	      byte[] content = (byte[])null;
	      try {
	    	  	// Returns null if the resource cannot be read.
	    	  	content = m_BioData.ReadResource(URI);
	    		} catch (Exception e) { printException("getImageAsBytes: " + e); }
	    	  return content;
	}
   
   public void updatePNGCRC(byte[] imageData, int paletteChunkStart) {
       // paletteChunkStart points at the chunk's 4-byte big-endian length. PNG's CRC covers the
       // type and data but not the length, so it is computed from +4 to +8 + length and written
       // right after the data.
       byte[] paletteLength = new byte[4];
       for (int i = 0; i < 4; i++) {
               paletteLength[i] = imageData[paletteChunkStart + i];
       }
       
       // Length in colours, three bytes each.
       int numberOfColours = byteArrayToInt(paletteLength) / 3;

       byte[] crc = getCRC(imageData, paletteChunkStart + 4, paletteChunkStart + 8 + (numberOfColours * 3));
       for(int j = 0; j < 4; j++) {
           imageData[paletteChunkStart + 8 + (numberOfColours * 3) + j] = crc[j];
       }
   }
   
   private void makeCRCTable()
   {
       // Standard CRC-32 table for the reflected polynomial 0xEDB88320 used by PNG, built once on
       // first use.
       for (int n = 0; n < 256; n++) {
           long c = n;
           for (int k = 0; k < 8; k++)  {
               if ((c & 1) != 0)  {
                       c = 0xedb88320L ^ (c >> 1);
               } else  {
                       c >>= 1;
               }
           }
           crcTable[n] = c;
       }
           crcTableComputed = true;
   }

   private long generateCRC(long crc, byte buf[], int from, int len)
   {
       long c = crc;
       if (!crcTableComputed) {
               makeCRCTable();
       }
       // len is an end index, not a length: bytes from..len-1 are processed.
       for (int n = from; n < len; n++) {
               c = crcTable[(((int)c ^ buf[n]) & 0xff)] ^ (c >> 8);
       }
       return c;
   }
   
   private byte[] getCRC(byte buf[], int from, int to)
   {
       // Inverting with 0xFFFFFFFF before and after completes the PNG CRC; the result is stored
       // big-endian.
       long l = generateCRC(0xffffffffL, buf, from, to) ^ 0xffffffffL;
       byte[] byteArray = new byte[4];
       byteArray[3] = (byte) l;
       byteArray[2] = (byte) (l >> 8);
       byteArray[1] = (byte) (l >> 16);
       byteArray[0] = (byte) (l >> 24);       
       return byteArray;
   }
   
   public int byteArrayToInt(byte[] bytes) {
       try {
           // Big-endian read of the first four bytes; 0 if fewer are available.
           ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
           DataInputStream in = new DataInputStream(bis);
           return in.readInt();
       } catch (IOException e) {
           return 0;
       }
   }
  public static byte[] longToBytes(long l) {
       // Low 32 bits in big-endian order.
       byte[] byteArray = new byte[4];
       byteArray[3] = (byte) l;
       byteArray[2] = (byte) (l >> 8);
       byteArray[1] = (byte) (l >> 16);
       byteArray[0] = (byte) (l >> 24);       
       return byteArray;
   }

}
