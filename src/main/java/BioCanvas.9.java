import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class BioCanvas extends Canvas implements Runnable, BioSystemConstants, BioCanvasConstants, BioCtrlConstants, BioDataConstants, J_DeviceConstants {

    // メイン
    private int m_PaintTask;
    // サブ
    private int m_PaintSubTask;
    // フレーム数
    public int m_PaintFrameCount = 0;
    // アニメカウンター
    private int m_Count = 0;
    // カラーのカウント
    private int m_ColCount = 0;
    // プレイ形式
    private int m_PlayMode = 0;
    // ＰＬ操作アイコン
    Image m_PlStatus;
    // アイテム画像
    Image m_ItemList[];
    // 次ミッション情報
    int[] m_NextMisNo = new int[3];
    int[] m_NextMisCond = new int[3];
    int[] m_NextMisAtb = new int[3];
    boolean[] m_NextMisFlg = new boolean[3];
    int m_NextMisNum = 0;
    // イントロ選択情報
    int[] m_IntrPosX = new int[5];
    int[] m_IntrPosY = new int[5];
    int m_IntrSelInfo = 0;

    public BioCtrl m_BioCtrl;					// インスタンス
    public BioData m_BioData;					// インスタンス
    public int m_Trg = 0;// キートリガ
    // クリード後リトライ時の判定
    public boolean m_ClrRetryFlg = false;

    String[] softkeyLabels;
    // 操作説明の縦のスクロール用
    private int controlScrollTopLine = 0; // 1行2項目
    private int arrowWidth = 11;

    // ミッション表示バーの文字スクロール用
    private int missionHeaderScrollTime;

    // ミッション表示バーの表示タイプ別の色
    private int[] ColTbl = {4471941, 15127912, 12885504, 9069568, 3156032, 14945061};
    public int screenWidth;
    public int screenHeight;

// *********************************************************************
// 操作説明画面描画
// *********************************************************************
    public void Paint_OptionYouso(Graphics g, int d_type, int sel_x, int sel_y) {

        String[][] sel_str =
            {{m_BioData.text[192], m_BioData.text[193]},
                {m_BioData.text[285], m_BioData.text[286]},
                {m_BioData.text[287], m_BioData.text[288]},
                {m_BioData.text[287], m_BioData.text[288]}};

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
                        if (message2a[line][0].startsWith("[")) {
                            headingOffset = m_BioCtrl.lineHeight / 2;
                        } else {
                            headingOffset = 0;
                        }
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
                    g.setColor(4471941);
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
                    g.setColor(0);
                    g.fillRect(0, 0, screenWidth, screenHeight);
                    m_BioData.m_NetErrorId = 17;
                    return;
                }

                {
                    // 枠	アイテム説明の位置の安定用
                    
                    int itemDetailsY = 185;
                    int itemDetailsHeight = screenHeight - itemDetailsY - 22 - m_BioCtrl.lineHeight - 2;
                    g.setColor(5066061);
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
        final int HED_WIDTH_SIZE = 175;
        final int HED_HEIGHT_SIZE = 49;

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

            for (int i = 0; i < KeyIconTbl.length; i++) {
                // キー情報ならアイコン表示
                if (KeyIconTbl[i] == mi_no) {
                    m_BioCtrl.DrawIcon(g, 0, pos_x + 6, pos_y + 7, false);
                    break;
                }
            }
            font_col = 4;
            num_col = 4;
            g.setColor(3156032);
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

        if (mi_no == 1) {
            // ミッション1は白
            g.setColor(0xFFFFFF);
            font_col = 2;
            num_col = 3;
        }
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
                    check_flg = true;
                } else {
                    // 条件(0=無条件1=アイテム2=ミッションクリア)により選択肢表示
                    switch (m_NextMisCond[no]) {
                        case 0: //無条件
                            check_flg = true;
                            break;
                        case 1: //アイテム所有チェック
                            for (int j = 230; j < 289; j++) {
                                if (m_BioData.m_SaveData[j] == (byte) m_NextMisAtb[no]) {
                                    check_flg = true;
                                    break;
                                }
                            }
                            break;
                        case 2: //ミッションクリアチェック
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
                no++;
            }
        }
        return true;
    }
}
