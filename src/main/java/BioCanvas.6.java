import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Texture2D;

final class BioCanvas extends Canvas implements Runnable,BioSystemConstants,BioCanvasConstants,BioCtrlConstants,BioDataConstants,J_DeviceConstants
{
	private int m_MainTask;
	private int m_SubTask;
	private int m_PaintTask;
	public  int m_PaintFrameCount = 0;

	private int m_Count  = 0;
	private int m_Count2 = 0;

	Image m_PlStatus;
	Image titleWarpImage;
	int m_SelMissionNo = 0;
	int m_NextMisNo  [] = new int[3];
	int m_NextKakusiMisNo  [] = new int[3];
	boolean m_NextActKakusiMis	[] = new boolean[3];
	int m_NextMisNum = 0;

	int m_IntrPosX[] = new int[5];
	int m_IntrPosY[] = new int[5];
	int m_IntrData[] = new int[14];

	int m_IntrSelInfo = 0;


	public BioCtrl m_BioCtrl;
	public BioData m_BioData;

	public int m_Trg = 0;
	int KeyValue	= 0;
	private int controlScrollTopLine = 0;
	private int arrowWidth = 11;
	private int[] ColTbl = new int[]{0x443c85, 0xe6d568, 0xc49e00, 0x8a6400, 0x302840, 0xe40b25};

	public int screenWidth;
	public int screenHeight;
	private ActionGroup logo;
	private int logoCount;

	int [][] titleWarpOffsets;
	int titleWarpFrame;
	boolean titleWarpDir;
	String [] cheatLabels; 
	boolean[] cheats;
	int prePaintState;
	int preRunState;

	private String missonText;
	private String[] missonLines;
	Image effectsImage;

	public void Paint_Title(Graphics g)
	{
		g.setColor(0x000000);
		g.fillRect( 0,0,screenWidth,screenHeight );

		if(m_PlStatus != null)g.drawImage(m_PlStatus,0,24, g.LEFT|g.TOP);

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
		if (m_PaintFrameCount%4 >= 2) {
			m_BioCtrl.DrawIcon(g, 1, arrowXpos-arrowWidth, 120, false);
			m_BioCtrl.DrawIcon(g, 1, screenWidth-arrowXpos -5, 120, true);
		} else {
			m_BioCtrl.DrawIcon(g, 1, arrowXpos-arrowWidth-2, 120, false);
			m_BioCtrl.DrawIcon(g, 1, screenWidth-arrowXpos -5 +2, 120, true);
		}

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

		m_Count2 = (m_Count2+1)%3;
		if (m_BioCtrl.gameMeshes[0] == null) m_BioCtrl.loadMesh(0, 13, false, false);
		// the map texture is rebuilt every third frame
		if (m_Count2 == 0) {
			try {
			CreateMissonMapPlt(m_Count);
			System.gc();
			m_BioCtrl.setTexture(m_BioCtrl.gameMeshes[0],new Texture2D(new Image2D(100,effectsImage)));
			m_Count = (m_Count+1)%30000;
			} catch (Exception e) {printException("map setTexture: "+e);m_Trg = 262144;SoftKeyProc(-1, 6);m_PaintTask = 98; return;}
		}
		g.setColor(0,0,0);
		g.fillRect( 0,0,screenWidth,screenHeight );
		m_BioCtrl.draw3DMap(g, 0, 122, 225, 1539, 0, 0, -1);

		int[] tbl = {0,2,1};
		int[] draw_tbl = new int[3];

		// the selected mission is drawn last so it ends up on top
		int b = 0;
		for ( int i=0 ; i<m_NextMisNum ; i++ ){
			if ( tbl[i] == m_IntrPosY[0] )	draw_tbl[ m_NextMisNum -1 ] = m_IntrPosY[0];
			else				draw_tbl[ b++ ] = tbl[i];
		}

		for ( int i=0 ; i<m_NextMisNum ; i++ ){
			b = draw_tbl[i];
			if ( m_IntrPosY[0] == b ){
				DrawCursolAnim(g, 23+(b*8), 41+(b*15), 180,  54);
			}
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
		if (missonText == null) {
			missonText =  new StringBuffer("...").append(m_BioData.m_Mis_Message[ 1 ]).append("\n"+"\n").
					append(m_BioData.text[165]).append("\n").append(m_BioData.m_Mis_Message[ 6 ]).append("\n"+"\n").
					append(m_BioData.text[166]).append("\n").append(m_BioData.m_Mis_Message[ 8 ]).toString();
		}
		int boxHeight = screenHeight-58-22-8;
		drawScrolledTextBox(g, missonText, 58, 3, screenWidth-6, boxHeight, ColTbl[hed_type]);
	}

	public void drawScrolledTextBox(Graphics g, String str, int y, int boxX, int width, int height, int boxColour)
	{
		int maxNumberOfLines = (height - arrowWidth*2 - 4) / m_BioCtrl.lineHeight;
		int line = 0;
		int linePos = 0;

		g.setColor(boxColour);
		g.drawRect(2, y-5, screenWidth-4, height);

		// the wrapped lines are cached until missonLines is cleared
		if (missonLines == null) {
			missonLines = splitString(str, screenWidth-12, m_BioCtrl.m_Font);
		}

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

		if (controlScrollTopLine != 0) {
			m_BioCtrl.DrawIcon(g, 101, (screenWidth-arrowWidth)/2, y - ((m_PaintFrameCount%4 >= 2) ? 6 : 7), false);
		}
		if (line < missonLines.length) {
			m_BioCtrl.DrawIcon(g, 102, (screenWidth-arrowWidth)/2, y + height - arrowWidth - ((m_PaintFrameCount%4 >= 2) ? 8 : 7), false);
		}
	}
}
