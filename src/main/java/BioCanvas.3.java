import javax.microedition.lcdui.Canvas;

final class BioCanvas extends Canvas  implements Runnable, BioSystemConstants, BioCanvasConstants,BioCtrlConstants, BioDataConstants, J_DeviceConstants {			// Main Canvas Class

	private int     m_MainTask;
	private int		m_SubTask;

	private int     m_MissionTask;
	private int     m_LoadTask;
	private int		m_PaintTask; 
	private int		m_PaintSubTask;
	private int     m_NextTask;

	boolean m_TskChangeFlg = false;
	private int		m_Count      = 0;

	int			    m_SelMisSoubi  = 0;
	int			    m_ItemNum	   = 0;
	byte            m_ItemBox_Sp[] = new byte[10];
	byte            m_ItemBox_Nor[]= new byte[15];
	byte 		    m_Back_SelSoubi = -1;
	byte 		    m_Back_SelWepon = 0;

	int		    	m_IntrPosX[] = new int[5], m_IntrPosY[] = new int[5];
	int				m_IntrData[] = new int[14];
	boolean  		m_IntrFlg[]  = new boolean[8];
	int			    m_IntrCount[] = new int[4];

	int				m_IntrWakuNumX[] = new int[4],m_IntrWakuNumY = 0;
	byte			m_IntrType      = 0;
	int				m_IntrSelInfo   = 0,m_IntrSelNum=0;

	public BioCtrl		m_BioCtrl;
	public BioData 		m_BioData;

	
	public int     m_Trg        = 0;     			 // キー入力(押した瞬間)
	public int     m_Cont		= 0;	 			 // キー入力(押し続け)

	public boolean m_VibFlg = false;				   // バイブ
	
	private void runWeponSel(){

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

				m_IntrData[m_ItemNum]=kni_id;
				m_ItemNum++;

				m_IntrSelNum=0;
				for(i=0;i<m_ItemNum;i++){
					m_IntrFlg[i] = false;
					if(m_IntrData[i]>=0){
						m_IntrFlg[i] = CheckItemSoubi(m_SelMisSoubi, m_BioData.m_PlWepList[m_IntrData[i]][2], true);
						if(m_IntrFlg[i])m_IntrSelNum++;
					}
				}
							
				if(m_ItemNum>3){
					m_IntrWakuNumX[0] = 3;
					m_IntrWakuNumX[1] = m_ItemNum-3;
					m_IntrWakuNumY    = 2;
				} else {
					m_IntrWakuNumX[0] = m_ItemNum;
					m_IntrWakuNumX[1] = 0;
					m_IntrWakuNumY    = 1;
				}
				
				if(!m_IntrFlg[m_Back_SelWepon]){
					for(i=0;i<m_ItemNum;i++){
						if(m_IntrFlg[i]){
							 m_Back_SelWepon = (byte)i;
							 break;
						}
					}
				}
				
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
				m_SubTask     = 4;
				break;
			
			case 2:	// 武器ステータス表示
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
				if(m_IntrPosX[0]>=m_IntrWakuNumX[m_IntrPosY[0]]) m_IntrPosX[0] = m_IntrWakuNumX[m_IntrPosY[0]]-1;

				if(((m_Trg & 0x10000)!=0)||(m_Trg & 0x20000)!=0){
					i = m_IntrPosX[0] + m_IntrPosY[0]*m_IntrWakuNumX[0];
					if(m_IntrData[i]>=0 && m_IntrFlg[i]){
						// 装備
						m_SubTask = 99;
						m_PaintTask = 0;
					}
				}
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

	private void runItemSel(){

		int i;
		byte w_b;

		switch(m_SubTask){
			
			case 0:
				m_Count = 0;
				m_SubTask++;
				break;

			case 1: // 消費アイテム・スペシャルアイテム・ボタンコマンド状態保存バッファ生成->初期化
				
				for(i=0;i<15;i++){
					m_ItemBox_Nor[i] = m_BioData.m_SaveData[239+i];
				}
				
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

					m_SubTask --;

				}

			
				SoftKeyProc(-1,9);
				break;

			case 90:	// お片付け
				
				m_PaintTask= 0;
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
				
				m_Back_SelSoubi=m_BioCtrl.m_Sta_Item[0];
				m_SubTask++;
				break;

			case 91:	// 終了
				System.gc();
				SoftLabel_set(0,"");
				SoftLabel_set(1,"");
				m_MainTask = 4;
				m_SubTask  = 0;
				m_Count    = 0;
				break; 

		}

	}


	private void runMissionPlay(){

	try{
		switch(m_SubTask){
			case 0:	// 初期化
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
				int w_n = MisStatus();

				if(w_n>0){
					m_SubTask = w_n;
					m_PaintTask = 4;
					m_BioCtrl.m_OderIntrType=0;
				}
				break;

			case 4:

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
				m_BioCtrl.Term();
				m_SubTask = 0;
				m_MainTask = 5;
				
				break;
			
		}	

	// VIBモード
	if(m_BioCtrl.m_Mi_VibFlg){
		J_Dev_SetVibMode(true);
	} else if (!m_BioCtrl.m_Mi_VibFlg && m_VibFlg){
		J_Dev_SetVibMode(false);
	}

	}catch(Exception e){}

	}
	 
   private int controlScrollTopLine = 0; //コントロールミニプレビュー用情報 - 表示首位行インデックス（＝スクロール位置）
  

	private int MisMenu(){

		switch(m_MissionTask){
			case 0:
				m_IntrSelInfo   = 0;

				m_IntrPosX[0]   = m_BioData.m_SaveData[2];
				m_IntrPosX[1]   = m_BioData.m_SaveData[3];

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
				m_IntrPosX[m_IntrSelInfo] = SelectCursolX(m_IntrPosX[m_IntrSelInfo],2);
				m_IntrPosY[0] = 	SelectCursolY(m_IntrPosY[0],2);
				

				if(((m_Trg & 0x1000)!=0)){
					controlScrollTopLine--;
				}
				else if(((m_Trg & 0x8000)!=0)){ 
					controlScrollTopLine++;
				}

				if(((m_Trg & 0x10000)!=0) || ((m_Trg & 0x20000)!=0) || (((m_Trg & 0x40000)!=0) && (m_IntrSelInfo<1))){ 
			
					switch(m_IntrSelInfo){
						case 0: 
							m_BioData.m_SaveData[2] 	   = (byte)m_IntrPosX[0];
							m_BioData.m_SaveData[3] = (byte)m_IntrPosX[1];

							m_BioCtrl.m_KeyMode = m_IntrPosX[0];

							m_PaintSubTask = 0;
							m_MissionTask = 2;
							
							break;
						
						case 1:
							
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
				
				
				
				if((m_IntrSelInfo>=1) && ((m_Trg & 0x40000)!=0)){ 
				 	m_PaintSubTask = 0;
					m_MissionTask = 2;
				}				

				break;

			case 99:	// 終了
				m_BioData.SaveGameData();

				SoftLabel_set(0,"");
				SoftLabel_set(1,"");
				return m_IntrData[0];
		}	

		return 0;
	}
}
