import com.melvinor.mascotcapsule.AffineTrans;
import java.io.IOException;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.IndexBuffer;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.SkinnedMesh;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

public final class BioCtrl implements
        J_DeviceConstants2, BioCtrlConstants, BioDataConstants, BioSystemConstants {

	public BioCanvas m_BioCanvas;
	public AffineTrans m_3D_CalTrans2 = new AffineTrans(); //計算用
	//[部屋(BioCtrl_Room)]----------------------------------------------------
	public int[] m_Ch_Trg;
	public int[] m_Ch_Rot;                     //キャラ　角度
	public int[] m_Rw_CharId;
	public int[] m_Rw_ActNo;
	public int[] m_Rw_ActFrame;
	public boolean[] m_Rw_IsFlg;
	public boolean[] m_Rw_ActEndFlg;
	public boolean[] m_Rw_CanAtkFlg;
	public byte[] m_Rw_AtkState;
	public AffineTrans[] m_Rw_Trans;
	public int m_Mi_TimeUpPoint;
	public int m_Mi_TimeUpDrawCount;
	public int m_Sta_TamaNum;
	public int m_Sta_ShotTamaNum;
	public byte[] m_Sta_Item;
	public int m_Pl_AttackWepTask;
	public int m_PlDataNo;
	public int m_PlAtkTameTime;
	public int m_PltColNo;
	public int m_Sit_ActFrame;

	private int m_MaxPrimCnt;
	private int m_nPrimOfs;
	private int m_nPrimCnt;
	private int m_command;

	private short[] m_aPrimVtx;
	private short[] m_aPrimUV;

	private int m_nBankSize;

	//---------------------------------//
	String[] meshFilenames;
	// Graphics3D object
	private Graphics3D graphics3D;
	// camera object
	private Camera camera;
	// light object
	private Light light;
	// background object
	private Background background;
	private Image backgroundImage;

	public byte[] roomOverlayImage;
	public SkinnedMesh[] characterModels;
	public Mesh[] gameMeshes;

	private String[] backgroundFileNames;
	int[][] meshItemIndex;

	private String[] palatteTypes;

	CompositingMode skinnedMeshcompMode, meshDepth;


    /**
     * Weapon attack: changes the aiming position, turns, and fires at the target.
     */
    public boolean Ch_PlAttack_WepAsa(int rw_no, int my_ch_id, int Trg, int Cont) {
    
        int rot;
        boolean chg_flg = false;
    
        rot = 0;

        if ((Trg & 0x1000) != 0) {
            if (m_Rw_AtkState[rw_no] > 0) {	//upper position
                m_Rw_AtkState[rw_no]--;
                chg_flg = true;
            }
        } else if ((Trg & 0x8000) != 0) {
            if (m_Rw_AtkState[ rw_no ] < 2) {	//lower position
                m_Rw_AtkState[rw_no]++;
                chg_flg = true;
            }
        }
    
        
        if((Cont & 0x4000) != 0) {
            if(BioData.m_PlWepList[m_PlDataNo][1] == 5) {	//Submachine gun
                rot = -60;
            } else if(BioData.m_PlWepList[m_PlDataNo][1] == 6) {	//magnumu
                if(m_Sta_Item[0] == 13) {
                    rot = -80;						//HIP shot
                } else {
                    rot = -20;
                }
            }
            
            m_Ch_Rot[my_ch_id] += rot;
            m_3D_CalTrans2.rotationY(rot);
            m_Rw_Trans[rw_no].multiply(m_3D_CalTrans2);
            
        } else if((Cont & 0x2000) != 0) {
            if(BioData.m_PlWepList[m_PlDataNo][1] == 5) {
                rot = 60;
            } else if(BioData.m_PlWepList[m_PlDataNo][1] == 6) {
                if(m_Sta_Item[0] == 13) {
                    rot = 80;
                } else {
                    rot = 20;
                }
            }
            
            m_Ch_Rot[my_ch_id] += rot;
            m_3D_CalTrans2.rotationY(rot);
            m_Rw_Trans[rw_no].multiply(m_3D_CalTrans2);
            
        }
    
        if( chg_flg ) {
            m_Rw_ActNo[rw_no] = GetActionNo(rw_no, 3, m_Rw_AtkState[rw_no]);
            m_Sit_ActFrame = 0;
        }
    
        switch( m_Pl_AttackWepTask ) {
            case 0:		//// 構え
                m_Rw_ActNo[rw_no] = GetActionNo( rw_no, 4, m_Rw_AtkState[rw_no] );
                m_Pl_AttackWepTask++;
        
            case 1:
                m_Ch_Trg[my_ch_id] = Ch_PlAttack_Search( rw_no, 0, 1 );
                m_Rw_CanAtkFlg[rw_no] = Ch_CheckPlAttack( rw_no, my_ch_id, m_Ch_Trg[my_ch_id] );
                if( m_Rw_CanAtkFlg[ rw_no ] == false ) {
                    m_Ch_Trg[my_ch_id] = -1;
                }
				
                if( m_Sta_TamaNum < 0 ) {
                    m_Pl_AttackWepTask++;
                } else {
                    if(m_Rw_CanAtkFlg[rw_no]) {//攻撃有効フラグがたっていたら
                        switch( m_Rw_AtkState[rw_no] ) {
                            case 0:		//上
                                Ch_SetDamage(rw_no, m_Ch_Trg[my_ch_id], 0);
                                break;
                            
                            case 1:		//中
                                Ch_SetDamage(rw_no, m_Ch_Trg[my_ch_id], 1);
                                break;
                            
                            case 2:		//下
                                Ch_SetDamage(rw_no, m_Ch_Trg[my_ch_id], 2);
                                break;
                        }

                        if(m_Rw_ActFrame[rw_no]%2 == 0 ) {
                            //誰がダメージを受けて移動するか交通整理
                            for(int tr_rw_no = 0; tr_rw_no < 4; tr_rw_no++) {
                                if(m_Rw_IsFlg[tr_rw_no]) {
                                    if(m_Rw_CharId[tr_rw_no] == m_Ch_Trg[my_ch_id]) {
                                        //magnumu
                                        if(BioData.m_PlWepList[m_PlDataNo][1] == 6) {
                                            CharDmgMove(tr_rw_no, tr_rw_no, m_Ch_Trg[my_ch_id], 10, true);
                                            //submachine gun
                                        } else if(BioData.m_PlWepList[m_PlDataNo][1] == 5) {
                                            CharDmgMove(tr_rw_no, tr_rw_no, m_Ch_Trg[my_ch_id], 5, true);
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                    }
                
                    m_Sta_TamaNum--;
                    m_Sta_ShotTamaNum++;
                    if( m_Rw_ActEndFlg[ rw_no ] ) {
                        m_Pl_AttackWepTask++;
                    }
                }
            
                break;
        
            //----アクション終了待ち
            case 2:
                if( ( Cont & 0x10000 ) != 0 && m_Sta_TamaNum > 0 ) {
                    m_Sit_ActFrame = 0;
                    if(m_Sta_Item[0] == 11) {
                        m_PlAtkTameTime = 2;
                    } else {
                        m_PlAtkTameTime = 1;
                    }
                    m_Mi_TimeUpPoint = 0;
                    m_Mi_TimeUpDrawCount = 2;
                    m_Pl_AttackWepTask = 0;
                
                } else {
                    return false;
                }
            
                break;
        }
    
        return true;
    }
	
	
	///////////////////////////////////////////////////
	//  Prim Control
	///////////////////////////////////////////////////
	/**
	 * J_Prim_init
	 */
	public boolean J_Prim_init() {

		m_aPrimVtx = new short[(4 * 3)];


		m_aPrimUV = new short[(4 * 2)];


		return true;
	}

	/**
	 * J_Prim_term
	 */
	public void J_Prim_term() {
		m_command = 0;
		m_nBankSize = 0;
		m_aPrimVtx = null;
		m_aPrimUV = null;
		m_nPrimOfs = 0;
		m_nPrimCnt = 0;

		System.gc();
	}

	/**
	 * J_Prim_flush
	 */
	public void J_Prim_flush(Graphics3D i_g3d) {
		int i;
		int a_nPrimCnt;

		try {

			if (m_nPrimOfs == 0 && m_nPrimCnt <= 0) {
				return;
			}

			a_nPrimCnt = 0;
			for (i = 0; i <= m_nPrimOfs; i++) {
				if (i == m_nPrimOfs) {
					a_nPrimCnt = m_nPrimCnt;
					if (m_nPrimCnt <= 0) {
						m_nPrimOfs = 0;
						m_nPrimCnt = 0;
						return;
					}
				} else {
					a_nPrimCnt = m_MaxPrimCnt;
				}

			}

		} catch (Exception e) {
			m_BioCanvas.printException("ex " + e.toString());
		}
	}

	///////////////////////////////////////////////////
	//  Prim Control 1/2
	///////////////////////////////////////////////////
	// stores one quad's vertices and uvs, then rebuilds the room overlay mesh
	public void J_Prim_push(int[] i_aPrimVtx, int[] i_aNormal, int[] i_aPrimUV, int i_nColor, int room_id) {
		try {
			// copy vertex coordinates
			for (int i = 0; i < 12; i++) {
				m_aPrimVtx[i] = (short) i_aPrimVtx[i];
			}

			// copy texture coordinates
			for (int i = 0; i < 8; i++) {
				m_aPrimUV[i] = (short) i_aPrimUV[i];
			}

		} catch (Exception e) {
			m_BioCanvas.printException("J_Prim_push: " + e);
		}
		initOverlayMesh(room_id, palatteTypes[m_PltColNo]);
	}

	//----------------------------- A_Sound ----------------------------------
	/**
	 Sound initial
	 */
	public void a_Sound_init(BioData is_BioData) {
	}

	public void a_Sound_data_load(BioData is_BioData) {
	}

	public void a_Sound_dmg_load(BioData is_BioData, int pl_no) {
	}

	public void a_Sound_dmg_term() {
	}

	public void a_Sound_term() {
	}

	public void eventOccurred(int event) {
	}

	// ============================================================
	// 3d background graphics initial
	// ============================================================
	private void initGraphics() {
		graphics3D = Graphics3D.getInstance();
	}

	private void initLight() {
		light = new Light();
		light.setColor(0xffffff);
		int mode = Light.AMBIENT;
		light.setMode(mode);
		final float intensity = 1.05f;
		light.setIntensity(intensity);
	}

	// ============================================================
	// 3d background initial
	// ============================================================
	/**
	 * Initialize the background grphics
	 */
	private void initBackground() {
		background = new Background();
	}

	/**
	 * Camera initial
	 */
	private void initCamera() {
		camera = new Camera();
	}

	/**
	 * Creates the compositing modes used for mesh rendering.
	 */
	private void initCompositingMode() {
		skinnedMeshcompMode = new CompositingMode();
		skinnedMeshcompMode.setBlending(CompositingMode.ALPHA);

		meshDepth = new CompositingMode();
		meshDepth.setDepthTestEnable(false);
	}

	private void setBGTexture(int roomId, String paletteType) {
		try {

			if (paletteType == null) {
				backgroundImage = Image.createImage("/" + backgroundFileNames[roomId]);
			} else {
				backgroundImage = getImageWithPalette("/bg" + roomId + ".png", paletteType);
			}
			Image2D bgImg2D = new Image2D(javax.microedition.m3g.Image2D.RGB, backgroundImage);
			background.setImage(bgImg2D);
		} catch (Exception e) {
			m_BioCanvas.printException("setBackroundImage: " + e);
		}
	}


	/**
	 * Sets the SkinnedMesh object
	 */
	public void loadSkinnedMesh(int modelId, int modelFile, boolean enableTransparency, boolean disableDepthTest) {
		try {
			// load m3g file
			Object3D[] roots = Loader.load("/" + meshFilenames[modelFile] + ".m3g");
			// find mesh node in roots.
			characterModels[modelId] = (SkinnedMesh) roots[0].find(meshItemIndex[modelFile][0]);

			// enable transparent textures
			if (enableTransparency) {
				for (int i = 1; i < meshItemIndex[modelFile].length; i++) {
					Appearance appearance = (Appearance) roots[0].find(meshItemIndex[modelFile][i]);
					appearance.setCompositingMode(skinnedMeshcompMode);
				}
			}
			// disable depth test
			if (disableDepthTest) {
				for (int i = 1; i < meshItemIndex[modelFile].length; i++) {
					Appearance appearance = (Appearance) roots[0].find(meshItemIndex[modelFile][i]);
					appearance.setCompositingMode(meshDepth);
				}
			}

			if (characterModels[modelId] == null) {
				m_BioCanvas.printException("loadSkinnedMesh: skinnedMesh == null");
			}
		} catch (Exception e) {
			m_BioCanvas.printException("loadSkinnedMesh: " + e);
		}
	}

	public void loadMesh(int modelId, int modelFile, boolean enableTransparency, boolean disableDepthTest) {
		try {
			// load m3g file
			Object3D[] roots = Loader.load("/" + meshFilenames[modelFile] + ".m3g");
			// find mesh node in roots.
			gameMeshes[modelId] = (Mesh) roots[0].find(meshItemIndex[modelFile][0]);
			// enable transparent textures
			if (enableTransparency) {
				for (int i = 1; i < meshItemIndex[modelFile].length; i++) {
					Appearance appearance = (Appearance) roots[0].find(meshItemIndex[modelFile][i]);
					appearance.setCompositingMode(skinnedMeshcompMode);
				}
			}
			// disable depth test
			if (disableDepthTest) {
				for (int i = 1; i < meshItemIndex[modelFile].length; i++) {
					Appearance appearance = (Appearance) roots[0].find(meshItemIndex[modelFile][i]);
					appearance.setCompositingMode(meshDepth);
				}
			}
			if (gameMeshes[modelId] == null) {
				m_BioCanvas.printException("loadMesh: Mesh == null");
			}
		} catch (Exception e) {
			m_BioCanvas.printException("loadMesh: " + e);
		}
	}


	/**
	 * Finds the first SkinnedMesh among the descendants of obj
	 */
	private SkinnedMesh getSkinnedMesh(Object3D obj) {
		// see if this object links to anything
		int numReferences = obj.getReferences(null);
		SkinnedMesh skinnedMesh = null;

		if (numReferences > 0) {
			// the object has references, so check them
			Object3D[] references = new Object3D[numReferences];
			obj.getReferences(references);

			for (int i = 0; i < numReferences; i++) {
				// check if the reference is of the right type
				if (references[i] instanceof SkinnedMesh) {
					skinnedMesh = (SkinnedMesh) references[i];
					break;
				} else {
					// not what we are looking for
					// check this object's references
					skinnedMesh = getSkinnedMesh(references[i]);
					if (skinnedMesh != null) {
						// found it
						break;
					}
					// else keep looking
				}
			}
		} else {
			skinnedMesh = null;
		}

		return skinnedMesh;
	}

	private Mesh getMesh(Object3D obj) {
		// see if this object links to anything
		int numReferences = obj.getReferences(null);
		Mesh mesh = null;

		if (numReferences > 0) {
			// the object has references, so check them
			Object3D[] references = new Object3D[numReferences];
			obj.getReferences(references);

			for (int i = 0; i < numReferences; i++) {
				// check if the reference is of the right type
				if (references[i] instanceof Mesh) {
					mesh = (Mesh) references[i];
					break;
				} else {
					// not what we are looking for
					// check this object's references
					mesh = getMesh(references[i]);
					if (mesh != null) {
						// found it
						break;
					}
					// else keep looking
				}
			}
		} else {
			mesh = null;
		}

		return mesh;
	}

	/**
	 * Recursive call to enable transparent textures
	 */
	private void enableTransparentTextures(Object3D obj) {
		// see if this object links to anything
		int numReferences = obj.getReferences(null);

		if (numReferences > 0) {
			// the object has references, so check them
			Object3D[] references = new Object3D[numReferences];
			obj.getReferences(references);

			for (int i = 0; i < numReferences; i++) {
				// check if the reference is of the right type
				if (references[i] instanceof Appearance) {
					((Appearance) references[i]).setCompositingMode(skinnedMeshcompMode);
				} else {
					// not what we are looking for
					// check this object's references
					enableTransparentTextures(references[i]);
				}
			}
		}
	}

	private void disableDepthTest(Object3D obj) {
		// see if this object links to anything
		int numReferences = obj.getReferences(null);

		if (numReferences > 0) {
			// the object has references, so check them
			Object3D[] references = new Object3D[numReferences];
			obj.getReferences(references);

			for (int i = 0; i < numReferences; i++) {
				// check if the reference is of the right type
				if (references[i] instanceof Appearance) {
					((Appearance) references[i]).setCompositingMode(meshDepth);
				} else {
					// not what we are looking for
					// check this object's references
					disableDepthTest(references[i]);
				}
			}
		}
	}

	/**
	 * Sets layer for Appearance objects.
	 */
	private void setLayer(Object3D obj, int layer) {
		// see if this object links to anything
		int numReferences = obj.getReferences(null);

		if (numReferences > 0) {
			// the object has references, so check them
			Object3D[] references = new Object3D[numReferences];
			obj.getReferences(references);

			for (int i = 0; i < numReferences; i++) {
				// check if the reference is of the right type
				if (references[i] instanceof Appearance) {
					((Appearance) references[i]).setLayer(layer);
				} else {
					// not what we are looking for
					// check this object's references
					setLayer(references[i], layer);
				}
			}
		}
	}

	/**
	 * Sets texture for objects which their appearance objects hold
	 * Texture2D objects
	 */
	public void setTexture(Object3D obj, Texture2D tex) {
		try {
			// see if this object links to anything
			int numReferences = obj.getReferences(null);

			if (numReferences > 0) {
				// the object has references, so check them
				Object3D[] references = new Object3D[numReferences];
				obj.getReferences(references);

				for (int i = 0; i < numReferences; i++) {
					// check if the reference is of the right type
					if (references[i] instanceof Appearance) {
						((Appearance) references[i]).setTexture(0, tex);
					} else {
						// not what we are looking for
						// check this object's references
						setTexture(references[i], tex);
					}
				}
			}
		} catch (Exception e) {
			m_BioCanvas.printException("setTexture: " + e);
		}
	}

	/**
	 * Draw 3d objects.
	 */
	public void drawM3GFigure(Graphics3D g3d, int type, int meshId, AffineTrans transform, float scale, int frame) {
		try {
			//同次座標系行列
			float transForm[] = {
					transform.m00 / 4096.0f, transform.m01 / 4096.0f, transform.m02 / 4096.0f, transform.m03 / 409.6f,
					transform.m10 / 4096.0f, transform.m11 / 4096.0f, transform.m12 / 4096.0f, transform.m13 / 409.6f,
					transform.m20 / 4096.0f, transform.m21 / 4096.0f, transform.m22 / 4096.0f, transform.m23 / 409.6f,
					0, 0, 0, 1
			};
			Transform tr = new javax.microedition.m3g.Transform();
			tr.set(transForm);

			tr.postScale(scale, scale, scale);
			if (frame != -1) {
				characterModels[meshId].animate(frame);
			}
			if (type == 0) {
				g3d.render(characterModels[meshId], tr);     //draw player
			} else if (type == 1) {
				g3d.render(gameMeshes[meshId], tr);
			}

		} catch (Exception e) {
			m_BioCanvas.printException("drawM3GFigure: " + e);
		}
	}

	//----------------------------- Camera -----------------------------------
	/**
	 * Set Camera
	 */
	static short camFOV[] = {70, 49, 64, 45, 70, 65, 80, 45, 45, 60, 75, 78, 70, 45, 45};
	Transform camTransform;

	private void setCameraTransform(int room_id, AffineTrans transformCam) {
		// set the transform matrix
		float[] tempTransform = {
				transformCam.m00 / 4096.0f, transformCam.m01 / 4096.0f,
				transformCam.m02 / 4096.0f, transformCam.m03 / 4096.0f,
				transformCam.m10 / 4096.0f, transformCam.m11 / 4096.0f,
				transformCam.m12 / 4096.0f, transformCam.m13 / 4096.0f,
				transformCam.m20 / 4096.0f, transformCam.m21 / 4096.0f,
				transformCam.m22 / 4096.0f, transformCam.m23 / 4096.0f,
				0, 0, 0, 1
		};

		// set the transform matrix
		camTransform.set(tempTransform);
		camera.setPerspective(
				camFOV[room_id] * 7 / 9,
				(float) 4 / 3,
				1.0f,
				10000.0f);
	}

	private static Texture2D tex2D;
	private static Mesh roomOverlayMesh;

	private void initOverlayMesh(int roomId, String paletteType) {
		try {
			roomOverlayMesh = null;
			Image iImage = null;
			tex2D = null;

			if (paletteType != null) {
				if (roomOverlayImage[roomId] == 1) {
					iImage = getImageWithPalette("/room_overlay_01.png", paletteType);
				} else {
					iImage = getImageWithPalette("/room_overlay_02.png", paletteType);
				}
			} else {
				try {
					if (roomOverlayImage[roomId] == 1) {
						iImage = Image.createImage("/room_overlay_01.png");
					} else {
						iImage = Image.createImage("/room_overlay_02.png");
					}
				} catch (IOException ex) {
				}
			}
			tex2D = new Texture2D(new Image2D(javax.microedition.m3g.Image2D.RGBA, iImage));
			tex2D.setFiltering(javax.microedition.m3g.Texture2D.FILTER_NEAREST, javax.microedition.m3g.Texture2D.FILTER_NEAREST);
			tex2D.setWrapping(javax.microedition.m3g.Texture2D.WRAP_CLAMP, javax.microedition.m3g.Texture2D.WRAP_CLAMP);
			tex2D.setBlending(javax.microedition.m3g.Texture2D.FUNC_REPLACE);

			iImage = null;
			/* indices of the vertices */
			final int[] INDICES = new int[]{
					0,
					1,
					3,
					2
			};

			/* strip lengths */
			final int[] LENGTH = new int[]{4};

			/* vertex coordinates */
			VertexArray POSITION_ARRAY = new VertexArray(m_aPrimVtx.length / 3, 3, 2);
			POSITION_ARRAY.set(0, m_aPrimVtx.length / 3, m_aPrimVtx);

			/* texture coordinates */
			VertexArray TEXTURE_ARRAY = new VertexArray(m_aPrimUV.length / 2, 2, 2);
			TEXTURE_ARRAY.set(0, m_aPrimUV.length / 2, m_aPrimUV);

			/* create triangle strip array */
			IndexBuffer INDEX_BUFFER = new TriangleStripArray(INDICES, LENGTH);


			float scale;
			if (roomId == 6 || roomId == 10 || roomId == 11 || roomId == 12 || roomId == 7) {
				scale = 4.8f;
			} else if (roomId == 2) {
				scale = 4.74f;
			} else if (roomId == 3) {
				scale = 4.14f;
			} else {
				scale = 4.49f;
			}

			VertexBuffer vertexBuffer = new VertexBuffer();
			/* set positions */
			vertexBuffer.setPositions(POSITION_ARRAY, 1.0f / scale, null);
			/* set texture coordinates */
			vertexBuffer.setTexCoords(0, TEXTURE_ARRAY, 0.0078125f, null);

			roomOverlayMesh = new Mesh(vertexBuffer, INDEX_BUFFER, null);
			//set texture
			Appearance app = new Appearance();
			// set compmode
			CompositingMode compMode = new CompositingMode();
			compMode.setBlending(CompositingMode.ALPHA);

			app.setCompositingMode(compMode);
			app.setTexture(0, tex2D);

			roomOverlayMesh.setAppearance(0, app);

		} catch (Exception e) {
			m_BioCanvas.printException("initOverlayMesh: " + e);
		}
	}

	// recurisive function
	void traverseDescendants(Object3D obj) {

		// see if this object links to anything
		int numReferences = obj.getReferences(null);

		if (numReferences > 0) {
			Object3D[] references = new Object3D[numReferences];
			obj.getReferences(references);

			for (int i = 0; i < numReferences; i++) {

				// recursively traverse all descendants
				traverseDescendants(references[i]);
			}
		}
	}
}
