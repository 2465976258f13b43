import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//-----------------------------------------------------------------------------
// ゲーム画面描画クラス
//-----------------------------------------------------------------------------
final class BioCanvas extends Canvas implements Runnable,BioSystemConstants,BioCanvasConstants,BioCtrlConstants,
				       BioDataConstants,J_DeviceConstants{
    private int m_SubTask,m_MissionTask,m_PaintSubTask;
    //描画フレームカウンタ
    public int m_PaintFrameCount = 0;
    //状態画像
    Image m_PlStatus;
    //アイテム画像
    Image[] m_ItemImg = new Image[20];
    int m_SelMisSoubi = 0;
    int m_ItemNum = 0;
    byte[] m_ItemBox_Sp = new byte[10];
    byte[] m_ItemBox_Nor = new byte[15];

    //選択用ワーク
    int[] m_IntrPosX = new int[5];
    int[] m_IntrPosY = new int[5];
    int[] m_IntrData = new int[14];
    boolean[] m_IntrFlg = new boolean[8];
    int[] m_IntrCount = new int[4];
    int[] m_IntrWakuNumX = new int[4];
    int m_IntrSelInfo = 0;
    int m_IntrSelNum = 0;
    
    // プレイヤークラスインスタンス取得用
    public BioCtrl m_BioCtrl;
    // テキスト・データ読み込みクラスインスタンス
    public BioData m_BioData;

    public int screenWidth;
    public int screenHeight;

    private static final int WEAPON_ICON_OFFSET_Y = -65;

    //**************************************************************
    //	その他
    //**************************************************************
    public void Paint_WeponSel(Graphics g)
    {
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
}
