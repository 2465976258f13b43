import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Texture2D;

final class BioCanvas 
       extends Canvas
       implements Runnable, BioSystemConstants, BioCanvasConstants, BioCtrlConstants, BioDataConstants, J_DeviceConstants
{

	private int m_SubTask;
	//描写画面遷移
	private int m_PaintTask;		//描写Task
	private int m_PaintSubTask;		//描写SubTask
	public int m_PaintFrameCount=0;		//描写用フレームカウンタ

	private int m_Count=0;		//マップ生成用カウンタ
	private int m_Count2=0;		//マップ描写用

	//スコア描写
	private int m_LastMisBoonus1=0;
	private int m_LastMisBoonus2=0;
	//スペシャルミッションリワード
	int m_b_Mi_Grade=0;					//特殊任務リワード習得前ミッションランク
	int m_NextMisNo[]=new int[3];		//次の任務番号
	boolean m_NextMisFlg[]=new boolean[3];	//任務課題フラグ
	int m_NextMisNum=0;					//次の任務数
	//アイテム取得用
	int m_ItemNum=0;				//追加したアイテム数

	//インターフェース
	int[] m_IntrPosX		= new int[5];				//各モードでの選択項目位置
	int[] m_IntrPosY		= new int[5];				//各モードでの選択項目位置
	int[] m_IntrData		= new int[14];				//描写用データ
	int   m_IntrSelInfo		= 0;						//描写用選択モード

	public BioCtrl m_BioCtrl;
	public BioData m_BioData;
	public int m_Trg = 0;
	public int screenWidth;
	public int screenHeight;
	private String [] text;
	private int painty;
	Image effectsImage;


	//////////////////////////////////////////////////////////////////////////
	//評価画面
	//////////////////////////////////////////////////////////////////////////
	 public void Paint_Hyouka(Graphics g)
	 {
		int i;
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
					g.setColor(16777215);
					int lines = drawStringWrapped(g, t_IntrStr, 12, posy+2, screenWidth-25);
						
					g.setColor(5066061);
					g.drawRect(8, posy, screenWidth-15, lines*m_BioCtrl.lineHeight+3);
				}
				
			} 
			else
			{	// 得点描写
				posy = 100;
				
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
			if( m_IntrData[0] > 0 )
			{	// 選択肢描画
				int i2 = m_IntrPosY[0];
				
				g.setColor(16777215);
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
		
		m_BioCtrl.D_CgFontCentered(g, m_BioData.text[224], 202, 2);	m_BioCtrl.DrawNumber(g, m_IntrData[1], 67+41, 215, 3, 3);	m_BioCtrl.D_CgFont(g,"%", 132, 215, 2);
		
		if ( m_IntrData[2] >= 0 )
		{
			g.setColor(16777215);

			String t_IntrStr="";
			int offset = 0;
			t_IntrStr = t_IntrStr+"'"+m_BioData.m_ItemNameData[m_IntrData[2]]+"'";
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
				g.setColor(5066061);
				g.drawRect(21, 88, 187, lines*m_BioCtrl.lineHeight);
			}
		}

		g.setColor(16777215);
		drawStringCentered(g, m_BioData.text[167], screenHeight-22-m_BioCtrl.lineHeight);
	
	}

	
	public void Paint_Records(Graphics g) {
		int hed_type;
		
		g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);

		m_Count2 = (m_Count2 + 1) % 3;
		if (m_Count2 == 0) {
			try {
				CreateMissonMapPlt(m_Count);
				System.gc();
				m_BioCtrl.setTexture(m_BioCtrl.gameMeshes[0],new Texture2D(new Image2D(100,effectsImage)));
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
          
            g.setColor(16777215);
			
            if (!CheckMissionEnd( m_NextMisNo[0] ) && !m_BioData.CheckSaveHaveItem(38)) {
                drawStringWrappedCentered(g, m_BioData.text[244], 224, screenWidth-10);
			} else {
                drawStringCentered(g, m_BioData.text[190], 224);
			}			
		} else {
			g.setColor(16777215);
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
		
	    g.setColor(16777215);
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
		try {
			DataInputStream in = new DataInputStream("".getClass().getResourceAsStream("/about.txt"));
			String temp = in.readUTF();
			text = splitString(temp, 220, m_BioCtrl.m_Font);
			painty = screenHeight/2;
		} catch(Exception e) {
			e.printStackTrace();
			text = null;
			painty = 0;
		}
	}
	
	private void paintAbout(Graphics g) {
		g.setColor(255,255,255);
		// 読み込み失敗時は描写しない
		if (text == null) {
			return;
		}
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
	
}
