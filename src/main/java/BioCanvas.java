import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

final class BioCanvas extends Canvas implements Runnable, BioSystemConstants, BioCanvasConstants, BioCtrlConstants, BioDataConstants, J_DeviceConstants {

    private static final boolean DEBUG_FREE_MISSION = false;

    private static String[] buffer;
    private int m_MainTask;
    private int m_SubTask;
    private int m_MissionTask;
    private int m_LoadTask;
    private int m_PaintTask;
    private int m_PaintSubTask;
    private int m_NextTask;
    boolean m_TskChangeFlg = false;
    public int m_PaintFrameCount = 0;
    private int m_Count = 0;
    private int m_Count2 = 0;
    private int m_Count3 = 0;
    private int m_BackCount = 0;
    private int m_ColCount = 0;
    private int m_PlayMode = 0;
    private int m_LastMisBoonus1 = 0;
    private int m_LastMisBoonus2 = 0;
    Image m_PlStatus;
    Image titleWarpImage;
    Image m_ItemImg[] = new Image[20];
    Image m_ItemList[];
    int m_DlDataNo[] = new int[8];
    int m_DlDataNum = 0;
    int m_SelMissionNo = 0;
    int m_SelMisSoubi = 0;
    int m_b_Mi_Grade = 0;
    int m_NextMisNo[] = new int[3];
    int m_NextMisCond[] = new int[3];
    int m_NextMisAtb[] = new int[3];
    int m_NextKakusiMisNo[] = new int[3];
    boolean m_NextMisFlg[] = new boolean[3];
    boolean m_NextActKakusiMis[] = new boolean[3];
    int m_NextMisNum = 0;
    int m_ItemNum = 0;
    byte m_ItemBox_Sp[] = new byte[10];
    byte m_ItemBox_Nor[] = new byte[15];
    byte m_Back_SelSoubi = -1;
    byte m_Back_SelWepon = 0;
    int m_IntrPosX[] = new int[5];
    int m_IntrPosY[] = new int[5];
    int m_IntrData[] = new int[14];
    boolean m_IntrFlg[] = new boolean[8];
    int m_IntrCount[] = new int[4];
    int m_IntrWakuNumX[] = new int[4];
    int m_IntrWakuNumY = 0;
    byte m_IntrType = 0;
    int m_IntrSelInfo = 0;
    int m_IntrSelNum = 0;
    int m_DwnLoadDrawTask = 0;
    int m_DwnLoadSel = 0;
    private long FPS_ONE_FRAME_TIME_GAME = 58L;
    private long FPS_one_frame_time = FPS_ONE_FRAME_TIME_GAME;
    private long FPS_timeBegin = 0;
    private long FPS_timeCur = 0;
    private long FPS_frameCnt = 2;
    private long FPS_timePast = 0;
    private long FPS_fps = 20;
    public BioCtrl m_BioCtrl;
    public BioData m_BioData;
    public int m_Trg = 0;
    public int m_Cont = 0;
    public int m_ContCnt = 0;
    private int m_ContOld = 0;
    public boolean m_VibFlg = false;
    public boolean m_ClrRetryFlg = false;
    public int m_GetItemNum;
    public int m_GetItemCount;
    public int[] m_GetItemNo = new int[3];
    boolean m_Deb_FreeSel = false;
    int DebCount = 0;
    int[] Deb_No = new int[10];
    int KeyValue = 0x00000000;
    String[] softkeyLabels;
    byte[] m_RankData = new byte[15];
    private int controlScrollTopLine = 0;
    private int arrowWidth = 11;
    private int missionHeaderScrollTime;
    private int ColTbl[] = {0x443C85, 0xE6D568, 0xC49E00, 0x8A6400, 0x302840, 0xE40B25};
    private static final int[] CHEAT_CODE = {
        42, 50, 52, 54, 51, 55, 57, 35
    };
    private static int cheatPosition = 0;
    private boolean cheatEnabled = false;
    public int screenWidth;
    public int screenHeight;
    public int TITLE_MENU_MAX = 2;
    private Image last;

    public BioCanvas() {
        m_BioCtrl = new BioCtrl(this);
        m_BioData = new BioData(this);

        super.setFullScreenMode(true);
        m_PaintTask = -2;

        int a_RandP = 356212;
        m_BioData.Init(0, a_RandP);
        m_BioCtrl.Init(m_BioData);
        m_BioCtrl.m_NowMissionId = 0;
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
        softkeyLabels = new String[2];
        SoftLabel_set(0, "");
        SoftLabel_set(1, "");
        m_BioCtrl.a_Sound_init(m_BioData);
        m_MainTask = -2; //at first comes the logo task
        screenWidth = super.getWidth();
        screenHeight = super.getHeight();
        try {
            titleWarpImage = Image.createImage("/Title_warp.png");
        } catch (Exception ex) {
            printException("Loading titleWarpImage: " + ex);
        }

        logo = new ActionGroup("/logo.bin");
        logoCount = 0;
        m_BioCtrl.loadFontImage();
        
        System.gc();
    }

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

    protected void keyPressed(int key) {
        if (pause) {
            if (key == KEY_NUM5) {
                pause = false;
            }
        }
        runDebugKeys(key);

        KeyValue |= getBinKey(key);
    }

    protected void keyReleased(int key) {
        KeyValue &= ~getBinKey(key);
    }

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

    private boolean pause = false;

    public void run() {
        if (pause) {
            try {
                Thread.sleep(5);
            } catch (Exception ex) {
            }
            Display.getDisplay(BioMain.app).callSerially(this);
            return;
        }
        J_Dev_KeyRead();
        if (m_TskChangeFlg == false) {
            try {
                Thread.sleep(5);
            } catch (Exception ex) {
            }
            Display.getDisplay(BioMain.app).callSerially(this);
            return;
        }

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
        repaint();
        FPS_update();
        if (m_BioCtrl.m_DataLoadFlg) {
            System.gc();

            try {
                Thread.sleep(1L);
            } catch (Exception e) {
            }

        }
        Display.getDisplay(BioMain.app).callSerially(this);
    }

    protected void hideNotify() {
        boolean flg = m_BioCtrl.m_LoadBgmPlay;
        m_BioCtrl.m_LoadBgmPlay = flg;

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

        KeyValue = 0x00000000;
        pause = true;
    }

    protected void showNotify() {
    }
    private ActionGroup logo;
    private int logoCount;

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
    int[][] titleWarpOffsets = new int[][]{{10, 12, 66, 111, 156}, {38, 85, 68, 43, 68}, {0, 38, 123, 191, 234}};
    int titleWarpFrame = 0;
    boolean titleWarpDir = true;
    String[] cheatLabels = {"1: Print Debug", "2: Win mission", "3: Get all items", "4: Unlock all missions", "5: Infinite ammo", "6: Invincible", "7: Stop Timer", "8: clear memory", "", "9: Return to game"};
    boolean[] cheats = new boolean[5];
    int prePaintState;
    int preRunState;
    private String missonText = null;
    private String[] missonLines = null;
    private String[] text;
    private int painty;
    Image effectsImage;
    byte[] effectsBytes = null;
    long[] crcTable = new long[256];
    boolean crcTableComputed = false;

    private void paintMelvinorAdd(Graphics g) {
        g.drawImage(last, 0, 0, 0);

    }

    private void runInit() {
        try {
            int i;
            switch (m_SubTask) {
                case 8:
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
                    m_BioData.m_fol_id = m_BioData.m_SaveData[1];
                    m_BioCtrl.m_KeyMode = m_BioData.m_SaveData[3];
                    m_BioCtrl.m_PlDataNo = m_BioData.m_SaveData[100];
                    m_BioCtrl.m_PlTexNo = m_BioData.m_SaveData[101];

                    m_Count = 0;
                    m_PaintTask = 11;
                    m_PaintSubTask = 0;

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
                        for (i = 0; i < 17; i++) {
                            m_ItemImg[i] = m_BioData.GetImage(m_BioData.GetFileData(35, i));
                        }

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

    private void runTitle() {
        boolean check = false;
        switch (m_SubTask) {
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
                            if (m_BioData.GetSaveDataInt(329) > 0) {
                                m_SubTask = 3;
                                SoftLabel_set(0, "");
                                SoftLabel_set(1, "");
                            } else {
                                m_SubTask = 99;
                            }
                            break;
                        }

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
            case 2: {
                TITLE_MENU_MAX = 4;
                m_IntrSelInfo = SelectCursolY(m_IntrSelInfo, TITLE_MENU_MAX);
                if (((m_Trg & 0x10000) != 0) //--> selection OK
                        || ((m_Trg & 0x20000) != 0)) {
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

        if (m_SubTask == 101) {
            SoftKeyProc(1, -1);
        }
    }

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

}
