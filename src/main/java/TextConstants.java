/**
 * Assigns a fixed integer index to every text entry the program reads from one resource file,
 * along with the file name, two expected byte lengths and five per-language offsets. Entries are
 * grouped into sections, each with a START, an END and a COUNT computed as END - START + 1. The
 * sections sit back to back across 0 to 328, giving the 329 of ITEM_COUNT: the initial entry at 0,
 * locations 1–8, mission info 9–21, mission failed 22–28, mission clear 29–61, item names 62–112,
 * KAISETU 113–157, paint 158–284, paint controls 285–314, softkeys 315–323 and info 324–328. Some
 * section starts are literals and others are chained from the previous END; inside a section some
 * indices are literals and others are START plus an offset, so moving a boundary shifts only the
 * chained values. Several sections and entries also have alias names that resolve to the same
 * index, and every field is a compile-time constant, so there is no state and no call order.
 */
public class TextConstants
{
	// File name.
	public static final String FILE_NAME        = "all.txt" ;
	
	// Length of this file to load all texts.
	public static final long BUNDLE_BYTE_COUNT =    37287;	// Bundle.
	/**
	 * The full length is 1650 bytes smaller than the bundle length (37287 - 35637).
	 */
	public static final long FULL_BYTE_COUNT   =    35637;	// Full.
	
	// Indices of the text to load first.
	public static final int INIT_LOAD = 0;
	
	/**
	 * The initial-load section covers only index 0, the same index as INIT_LOAD and the slot just
	 * before the first location at 1.
	 */
	public static final int SECTION_INIT_START = 0;
	public static final int SECTION_INIT_END = 0;
	/**
	 * Evaluates to 0 - 0 + 1 = 1; every COUNT in this class uses this inclusive formula, so a
	 * section whose END equals its START still holds one entry.
	 */
	public static final int SECTION_INIT_COUNT = SECTION_INIT_END - SECTION_INIT_START + 1;
	
	// Item Count - Bundle and Full.
	public static final int ITEM_COUNT = 329;
	
	// The first offset of the French text.
	public static final int FRENCH_OFFSET = 1;
	
	// The first offset of the Italian text.
	public static final int ITALIAN_OFFSET = 2;
	
	// The first offset of the German text.
	public static final int GERMAN_OFFSET = 3;
	
	// The first offset of the Spanish text.
	public static final int SPANISH_OFFSET = 4;

	// The first offset of the English text.
	public static final int ENGLISH_OFFSET = 0;

	// Individual indices.

	///////////////////////////////////////////////////////
	// Section Info.

	public static final int SECTION_INFO_START = 324;
	
	// Info - Version.
	public static final int INFO_VERSION = 324;
	/**
	 * The ABOUT, INFORMAZIONI_SU and INFORMACIÓN names are aliases of INFO_VERSION and resolve to
	 * 324, the first info slot; each is its own literal, so changing one without the others splits
	 * the aliases onto different texts.
	 */
	public static final int ABOUT_VERSION = 324;
	public static final int INFORMAZIONI_SU_VERSION = 324;
	public static final int INFORMACIÓN_VERSION = 324;

	// Info - Copyright.
	public static final int INFO_COPYRIGHT = 325;
	public static final int ABOUT_COPYRIGHT = 325;
	public static final int INFORMAZIONI_SU_COPYRIGHT = 325;
	public static final int INFORMACIÓN_COPYRIGHT = 325;

	// Info - Developed By.
	public static final int INFO_DEVELOPED_BY = 326;
	public static final int ABOUT_DEVELOPED_BY = 326;
	public static final int INFORMAZIONI_SU_DEVELOPED_BY = 326;
	public static final int INFORMACIÓN_DEVELOPED_BY = 326;

	// Info - Support.
	public static final int INFO_SUPPORT = 327;
	public static final int ABOUT_SUPPORT = 327;
	public static final int INFORMAZIONI_SU_SUPPORT = 327;
	public static final int INFORMACIÓN_SUPPORT = 327;

	// Info - Email.
	public static final int INFO_EMAIL = 328;
	/**
	 * Index 328 is the last of the 329 entries (ITEM_COUNT - 1), so no entry follows the email
	 * text.
	 */
	public static final int ABOUT_EMAIL = 328;
	public static final int INFORMAZIONI_SU_EMAIL = 328;
	public static final int INFORMACIÓN_EMAIL = 328;

	/**
	 * The info END is a literal and has to stay equal to INFO_EMAIL, the highest info index.
	 */
	public static final int SECTION_INFO_END = 328;

	public static final int SECTION_INFO_COUNT = SECTION_INFO_END - SECTION_INFO_START + 1;
	
	
	///////////////////////////////////////////////////////
	// Section About.

	public static final int SECTION_ABOUT_START = SECTION_INFO_START;

	/**
	 * Shares START with the info section but repeats its END as a literal, so a change to
	 * SECTION_INFO_END is not carried here.
	 */
	public static final int SECTION_ABOUT_END = 328;

	/**
	 * Evaluates to 5, because both bounds match the info section.
	 */
	public static final int SECTION_ABOUT_COUNT = SECTION_ABOUT_END - SECTION_ABOUT_START + 1;
	
	///////////////////////////////////////////////////////
	// Section Informacion.

	public static final int SECTION_INFORMACIÓN_START = SECTION_INFO_START;

	/**
	 * Same 324 to 328 span as the info section, so its COUNT also works out to 5.
	 */
	public static final int SECTION_INFORMACIÓN_END = 328;

	public static final int SECTION_INFORMACIÓN_COUNT = SECTION_INFORMACIÓN_END - SECTION_INFORMACIÓN_START + 1;
	
	///////////////////////////////////////////////////////
	// Section Informazioni su.

	public static final int SECTION_INFORMAZIONI_SU_START = SECTION_INFO_START;

	/**
	 * Same 324 to 328 span again, with a COUNT of 5.
	 */
	public static final int SECTION_INFORMAZIONI_SU_END = 328;

	public static final int SECTION_INFORMAZIONI_SU_COUNT = SECTION_INFORMAZIONI_SU_END - SECTION_INFORMAZIONI_SU_START + 1;

	///////////////////////////////////////////////////////
	// Section Paint.

	public static final int SECTION_PAINT_START = 158;
	
	// Paint - Start
	public static final int PAINT_MELVINOR_COPYRIGHT = 199;
	/**
	 * Paint indices are a mix of literals and SECTION_PAINT_START plus an offset; only the offset
	 * form follows a change of START.
	 */
	public static final int PAINT_BONUS = 261;
	public static final int PAINT_MISSION_START = 258;
	public static final int PAINT_RETURN_TITLE = 176;

	// Paint - End
	public static final int PAINT_GETMOREGAMES = 284;
	public static final int PAINT_SECRET_MISSION = 229;
	public static final int PAINT_SPECIAL_MISSION = 186;

	/**
	 * The paint END is a literal equal to PAINT_GETMOREGAMES; every non-control paint index
	 * declared in this class lies between 158 and 284, and the control texts start right after.
	 */
	public static final int SECTION_PAINT_END = 284;
	
	// Paint - in-game.
	public static final int PAINT_RETRY = 203;
	/**
	 * Declared after the section END but still inside it: 203, 204 and 201 all lie in 158 to 284.
	 */
	public static final int PAINT_END = 204;
	public static final int PAINT_CONTROLS = 201;

	/**
	 * Chained from the paint END, so it evaluates to 285; the control literals below start at that
	 * same value and must be moved by hand if SECTION_PAINT_END changes.
	 */
	public static final int SECTION_PAINT_CONTROLS_START = SECTION_PAINT_END + 1;	
	/**
	 * Slots 285 to 314 hold the control texts as one consecutive run, each literal one above the
	 * previous.
	 */
	public static final int PAINT_CONTROLS_CONTROL_A = 285;
	public static final int PAINT_CONTROLS_CONTROL_B = 286;
	public static final int PAINT_CONTROLS_HANDSET_FOLDER = 287;
	public static final int PAINT_CONTROLS_SD_MEMORY_CARD = 288;
	public static final int PAINT_CONTROLS_MOVE = 289;
	public static final int PAINT_CONTROLS_ARROW_KEY = 290;
	public static final int PAINT_CONTROLS_DOOR_INVESTIGATE = 291;
	public static final int PAINT_CONTROLS_SELECT_KEY = 292;
	public static final int PAINT_CONTROLS_DASH = 293;
	public static final int PAINT_CONTROLS_KEY_1_3 = 294;
	public static final int PAINT_CONTROLS_OPEN_STATUS = 295;
	public static final int PAINT_CONTROLS_KEY_2_HASH_STAR = 296;
	public static final int PAINT_CONTROLS_CHARGE = 297;
	public static final int PAINT_CONTROLS_RIGHT_SOFTKEY = 298;
	public static final int PAINT_CONTROLS_OPEN_MENU = 299;
	public static final int PAINT_CONTROLS_LEFT_SOFTKEY = 300;
	public static final int PAINT_CONTROLS_DURING_CHARGE = 301;
	public static final int PAINT_CONTROLS_ATTACK = 302;
	public static final int PAINT_CONTROLS_CHANGE_ANGLE = 303;
	public static final int PAINT_CONTROLS_ARROW_KEY_UP_DOWN = 304;
	public static final int PAINT_CONTROLS_CHANGE_TARGET = 305;
	public static final int PAINT_CONTROLS_ARROW_KEY_LEFT_RIGHT = 306;
	public static final int PAINT_CONTROLS_MOVE_FORWARD_BACK = 307;
	public static final int PAINT_CONTROLS_CHANGE_DIRECTION = 308;
	public static final int PAINT_CONTROLS_OPEN_DOOR_INVESTIGATE = 309;
	public static final int PAINT_CONTROLS_MOVE_BIO_DATA = 310;
	/**
	 * 311 is the last of the entries declared in one block; the three below continue the run at
	 * 312, 313 and 314.
	 */
	public static final int PAINT_CONTROLS_DO_RETRY_MISSION = 311;

	public static final int PAINT_CONTROLS_WHEN_UNDER_ATTACK = 312;
	public static final int PAINT_CONTROLS_PUSH_ENEMY = 313;

	public static final int PAINT_CONTROLS_LEFT_AND_RIGHT = 314;

	/**
	 * The END is tied to the last control constant rather than a literal, so it stays 314 only
	 * while PAINT_CONTROLS_LEFT_AND_RIGHT does.
	 */
	public static final int SECTION_PAINT_CONTROLS_END = PAINT_CONTROLS_LEFT_AND_RIGHT;

	/**
	 * Evaluates to 314 - 285 + 1 = 30.
	 */
	public static final int SECTION_PAINT_CONTROLS_COUNT = SECTION_PAINT_CONTROLS_END - SECTION_PAINT_CONTROLS_START + 1;

	/**
	 * Evaluates to 284 - 158 + 1 = 127 and counts only the main paint range; the 30 control
	 * entries are counted separately, so spanning both means adding the two counts, 157.
	 */
	public static final int SECTION_PAINT_COUNT = SECTION_PAINT_END - SECTION_PAINT_START + 1;
	
	///////////////////////////////////////////////////////
	// Section Softkey.

	public static final int SECTION_SOFTKEY_START = SECTION_PAINT_CONTROLS_END + 1;	
	/**
	 * SECTION_SOFTKEY_START is chained as 314 + 1 = 315 and the softkey literals begin at that
	 * value; if the control section moves, START follows it but these literals do not.
	 */
	public static final int SOFTKEY_QUIT = 315;
	public static final int SOFTKEY_OPTIONS = 316;
	public static final int SOFTKEY_BACK = 317;
	public static final int SOFTKEY_VIEW = 318;
	public static final int SOFTKEY_MENU = 319;
	public static final int SOFTKEY_AIM = 320;
	public static final int SOFTKEY_OK = 321;
	public static final int SOFTKEY_ENTRY = 322;
	public static final int SOFTKEY_HIDE = 323;
	/**
	 * START plus 8 matches SOFTKEY_HIDE only while the nine literals stay consecutive from START.
	 */
	public static final int SECTION_SOFTKEY_END = SECTION_SOFTKEY_START + 8;	// 315 ~ 323
	/**
	 * Evaluates to 323 - 315 + 1 = 9.
	 */
	public static final int SECTION_SOFTKEY_COUNT = SECTION_SOFTKEY_END - SECTION_SOFTKEY_START + 1;
	
	
	///////////////////////////////////////////////////////
	// Section Tasto Funzione.

	public static final int SECTION_TASTO_FUNZIONE_START = SECTION_SOFTKEY_START;
	/**
	 * Both alias sections reuse the softkey START, so their entries are the same nine indices
	 * under other names.
	 */
	public static final int SECTION_TECLA_DE_FUNCIÓN_START = SECTION_SOFTKEY_START;
	
	// Tasto Funzione - Softkey.
	
	public static final int TASTO_FUNZIONE_QUIT = SOFTKEY_QUIT;
	/**
	 * Each alias pair is defined from the softkey constant rather than a literal, so it always
	 * resolves to the same index as that softkey, here 315.
	 */
	public static final int TECLA_DE_FUNCIÓN_QUIT = SOFTKEY_QUIT;

	public static final int TASTO_FUNZIONE_OPTIONS = SOFTKEY_OPTIONS;
	public static final int TECLA_DE_FUNCIÓN_OPTIONS = SOFTKEY_OPTIONS;
	
	public static final int TASTO_FUNZIONE_BACK = SOFTKEY_BACK;
	public static final int TECLA_DE_FUNCIÓN_BACK = SOFTKEY_BACK;

	public static final int TASTO_FUNZIONE_VIEW = SOFTKEY_VIEW;
	public static final int TECLA_DE_FUNCIÓN_VIEW = SOFTKEY_VIEW;
	
	public static final int TASTO_FUNZIONE_MENU = SOFTKEY_MENU;
	public static final int TECLA_DE_FUNCIÓN_MENU = SOFTKEY_MENU;

	public static final int TASTO_FUNZIONE_AIM = SOFTKEY_AIM;
	public static final int TECLA_DE_FUNCIÓN_AIM = SOFTKEY_AIM;
	
	public static final int TASTO_FUNZIONE_OK = SOFTKEY_OK;				// 321
	public static final int TECLA_DE_FUNCIÓN_OK = SOFTKEY_OK;			// 321
	
	public static final int TASTO_FUNZIONE_ENTRY = SOFTKEY_ENTRY;
	public static final int TECLA_DE_FUNCIÓN_ENTRY = SOFTKEY_ENTRY;
	
	public static final int TASTO_FUNZIONE_HIDE = SOFTKEY_HIDE;
	public static final int TECLA_DE_FUNCIÓN_HIDE = SOFTKEY_HIDE;

	/**
	 * END is START + 8 = 323 and COUNT is 9, matching the softkey section exactly.
	 */
	public static final int SECTION_TASTO_FUNZIONE_END = SECTION_TASTO_FUNZIONE_START + 8;
	public static final int SECTION_TASTO_FUNZIONE_COUNT = SECTION_TASTO_FUNZIONE_END - SECTION_TASTO_FUNZIONE_START + 1;
	
	/**
	 * Computed the same way from the same START, giving 323 and a COUNT of 9.
	 */
	public static final int SECTION_TECLA_DE_FUNCIÓN_END = SECTION_TECLA_DE_FUNCIÓN_START + 8;
	public static final int SECTION_TECLA_DE_FUNCIÓN_COUNT = SECTION_TECLA_DE_FUNCIÓN_END - SECTION_TECLA_DE_FUNCIÓN_START + 1;
	
	///////////////////////////////////////////////////////
	// Section Mission Info.
	
	public static final int SECTION_MISSION_INFO_START = 9;
	
	/**
	 * Mission-info entries are declared out of offset order; each is START plus an offset, so with
	 * START 9 this one is 10 + 9 = 19.
	 */
	public static final int MISSION_INFO_THANK_YOU_SPACED = 10 + SECTION_MISSION_INFO_START;		// "Thank you. "
	/**
	 * 7 + 9 = 16, and the serum text on the next line is 8 + 9 = 17.
	 */
	public static final int MISSION_INFO_GOT_KEY = 7 + SECTION_MISSION_INFO_START;
	public static final int MISSION_INFO_GOT_SERUM = 8 + SECTION_MISSION_INFO_START;
	/**
	 * Offset 0 gives 9, the first slot of the section.
	 */
	public static final int MISSION_INFO_OBTAINED = 0 + SECTION_MISSION_INFO_START;

	public static final int MISSION_INFO_PLACE = 1 + SECTION_MISSION_INFO_START;
	public static final int MISSION_INFO_REMAINING = 2 + SECTION_MISSION_INFO_START;
	/**
	 * 12 + 9 = 21 is the highest offset used, which is why END below is START + 12.
	 */
	public static final int MISSION_INFO_BROKEN_DOOR = 12 + SECTION_MISSION_INFO_START;
	public static final int MISSION_INFO_NO_ENEMIES = 11 + SECTION_MISSION_INFO_START;	// Defeated all the enemies
	public static final int MISSION_INFO_GET_OUT = 9 + SECTION_MISSION_INFO_START;		// Get out of here!

	public static final int MISSION_INFO_CANNOT_GO_THROUGH = 5 + SECTION_MISSION_INFO_START;
	public static final int MISSION_INFO_CANNOT_GO_FURTHER = 6 + SECTION_MISSION_INFO_START;
	public static final int MISSION_INFO_FOUND = 3 + SECTION_MISSION_INFO_START;
	/**
	 * Written as the literal 13, which equals 4 + SECTION_MISSION_INFO_START; with it, offsets 0
	 * to 12 are each used once. Unlike its neighbours it would not move with a change to START.
	 */
	public static final int MISSION_INFO_CANNOT_CARRY = 13;	

	/**
	 * Evaluates to 9 + 12 = 21; the mission-failed section below is chained from this value.
	 */
	public static final int SECTION_MISSION_INFO_END = SECTION_MISSION_INFO_START + 12;

	/**
	 * Evaluates to 21 - 9 + 1 = 13.
	 */
	public static final int SECTION_MISSION_INFO_COUNT = SECTION_MISSION_INFO_END - SECTION_MISSION_INFO_START + 1;
	
	///////////////////////////////////////////////////////
	// Section Mission Clear.

	public static final int SECTION_MISSION_CLEAR_START = 29;
	
	/**
	 * Mission-clear indices are START plus an offset, with START fixed at the literal 29; offset 0
	 * gives 29, the slot right after the last mission-failed entry at 28.
	 */
	public static final int MISSION_CLEAR_NO_ENEMIES = 0 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_TARGET_ACHIEVED = 1 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_ENEMIES_DECREASED = 2 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_ESCAPED = 3 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_NO_SIGN_OF_ENEMIES = 4 + SECTION_MISSION_CLEAR_START;
	
	public static final int MISSION_CLEAR_ON_TIME = 5 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_DESTINATION_MADE = 6 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_DEFEND = 7 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_CIVILIANS_SECURED = 8 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_POLICE_STATION_ESCAPED = 9 + SECTION_MISSION_CLEAR_START;
	
	public static final int MISSION_CLEAR_GOT_SERUM = 10 + SECTION_MISSION_CLEAR_START;

	public static final int MISSION_CLEAR_DETOXIFY = 11 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_VACCINE = 12 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_ESCAPED_BECOMING_ZOMBIE = 13 + SECTION_MISSION_CLEAR_START;

	public static final int MISSION_CLEAR_TRANSMITTER = 14 + SECTION_MISSION_CLEAR_START;
	
	public static final int MISSION_CLEAR_HUNTER_LEADER = 15 + SECTION_MISSION_CLEAR_START;

	/**
	 * Offsets 16 and 17 are declared in reverse order: this one is 17 + 29 = 46 and the civilians
	 * text two lines down is 45.
	 */
	public static final int MISSION_CLEAR_BULLETS_RAN_OUT = 17 + SECTION_MISSION_CLEAR_START;

	public static final int MISSION_CLEAR_NO_MORE_CIVILIANS = 16 + SECTION_MISSION_CLEAR_START;

	public static final int MISSION_CLEAR_RETREAT = 18 + SECTION_MISSION_CLEAR_START;

	public static final int MISSION_CLEAR_GAINED_TIME = 19 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_HEAR_COLLEAGUES = 20 + SECTION_MISSION_CLEAR_START;

	public static final int MISSION_CLEAR_RESCUE = 21 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_SAFE = 22 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_DOOR_OPENED = 23 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_NO_END_TO_ENEMIES = 24 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_BEATEN_CHASER = 25 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_CHASER_STOPED = 26 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_LETS_ESCAPE = 27 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_DISABLED_BOMB = 28 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_OBTAINED_KEY = 29 + SECTION_MISSION_CLEAR_START;

	/**
	 * 30 + 29 = 59.
	 */
	public static final int MISSION_CLEAR_ZOMBIE_HAD_IT = 30 + SECTION_MISSION_CLEAR_START;

	/**
	 * Offset 32 gives 61, the highest mission-clear index, and the distributor entry below takes
	 * 60; offsets 0 to 32 are each used once.
	 */
	public static final int MISSION_CLEAR_ELECTRICITY = 32 + SECTION_MISSION_CLEAR_START;
	public static final int MISSION_CLEAR_FIXED_DISTRIBUTOR = 31 + SECTION_MISSION_CLEAR_START;

	/**
	 * Evaluates to 29 + 32 = 61; the item-name section is chained from it.
	 */
	public static final int SECTION_MISSION_CLEAR_END = SECTION_MISSION_CLEAR_START + 32;

	/**
	 * Evaluates to 61 - 29 + 1 = 33.
	 */
	public static final int SECTION_MISSION_CLEAR_COUNT = SECTION_MISSION_CLEAR_END - SECTION_MISSION_CLEAR_START + 1;
	
	///////////////////////////////////////////////////////
	// Section Item Name.
	
	public static final int SECTION_ITEM_NAME_START = SECTION_MISSION_CLEAR_END + 1;
	
	// Weapon.
	public static final int ITEM_NAME_EAGLE = 0 + SECTION_ITEM_NAME_START;
	/**
	 * START is 61 + 1 = 62, so the eagle entry is 62 and this one is 49 + 62 = 111, near the end
	 * of the section.
	 */
	public static final int ITEM_NAME_HANDGUN = 49 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_MAGNUM = 1 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_SHOTGUN = 2 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_ASSAULT_RIFLE = 3 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_GATLING_GUN = 4 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_RESERVE_AMMUNITION = 5 + SECTION_ITEM_NAME_START;
	
	public static final int ITEM_NAME_GREEN_HERB = 6 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_EMERGENCY_SPRAY = 7 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_NIGHT_SCOPE = 8 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_MAGNET_DETECTOR = 9 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_BULLETPROOF_VEST = 10 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_LAZER_SIGHT = 11 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_TRANSCEIVER = 12 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_CUSTOMISE_KIT = 13 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_SLIDE_PACK = 14 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_LIGHT_WEIGHT_BOOTS = 15 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_GLOVES = 16 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_LIGHTER = 17 + SECTION_ITEM_NAME_START;
	/**
	 * 18 + 62 = 80, the last of the offset-based run that begins at 62.
	 */
	public static final int ITEM_NAME_STARS_CARD = 18 + SECTION_ITEM_NAME_START;
	
	/**
	 * From here the indices are literals that continue the run, since 81 is offset 19 from START;
	 * they stay in place only while START is 62.
	 */
	public static final int ITEM_NAME_STARS_KEY = 81;
	public static final int ITEM_NAME_KEY_PICK = 82;
	public static final int ITEM_NAME_ELECTRIC_CABLE = 83;
	public static final int ITEM_NAME_FIRE_POKER = 84;
	public static final int ITEM_NAME_WRENCH = 85;
	public static final int ITEM_NAME_MACHINE_OIL = 86;
	public static final int ITEM_NAME_BATTERY = 87;
	/**
	 * 89 and 88 are swapped relative to declaration order, so the fuse text is at 88.
	 */
	public static final int ITEM_NAME_FIRE_EXTENGUISHER = 89;
	public static final int ITEM_NAME_FUSE = 88;
	public static final int ITEM_NAME_SQUARE_CRANK = 90;
	public static final int ITEM_NAME_TAPE_RECORDER = 91;
	/**
	 * 108 fills one slot of the literal run 102 to 109 declared further down.
	 */
	public static final int ITEM_NAME_ENDING_IMAGE_1 = 108;
	
	/**
	 * 50 + 62 = 112, the highest item-name index and the section END; the knife on the next line
	 * is 48 + 62 = 110.
	 */
	public static final int ITEM_NAME_INITIAL_DOWNLOAD_DATA = 50 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_KNIFE = 48 + SECTION_ITEM_NAME_START;
	
	// Vaccine.
	public static final int ITEM_NAME_BASE_CULTURE_SOLUTION = 92;
	/**
	 * 92 and 93 continue the literal run after the tape recorder at 91.
	 */
	public static final int ITEM_NAME_VACCINE_CULTURE_SOLUTION = 93;
	
	public static final int ITEM_NAME_VACCINE = 106;
	
	public static final int ITEM_NAME_BLOOD_SERUM = 105;
	
	/**
	 * Slots 102 to 109 are shared by these literals and the two ending images, with the serum at
	 * 105 and the vaccine at 106.
	 */
	public static final int ITEM_NAME_JILL_COSTUME_A = 102;
	public static final int ITEM_NAME_JILL_COSTUME_B = 103;
	public static final int ITEM_NAME_ENTRANCE_KEY = 104;
	public static final int ITEM_NAME_JILL_COSTUME_C = 107;
	public static final int ITEM_NAME_ENDING_IMAGE_2 = 109;
	
	/**
	 * 33 + 62 = 95 and 34 + 62 = 96, while the iron-pipe line gives 32 + 62 = 94.
	 */
	public static final int ITEM_NAME_SYSTEM_DISC = 33 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_CARD_KEY = 34 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_IRON_PIPE = 32 + SECTION_ITEM_NAME_START;
	
	/**
	 * Offsets 35 to 38 give 97 to 100, and the bonus image below is 39 + 62 = 101, meeting the
	 * literal run that starts at 102.
	 */
	public static final int ITEM_NAME_CARLOS = 35 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_MIKHAIL = 36 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_NICOLAI = 37 + SECTION_ITEM_NAME_START;
	public static final int ITEM_NAME_INK_RIBBON = 38 + SECTION_ITEM_NAME_START;
	
	public static final int ITEM_NAME_BONUS_IMAGE = 39 + SECTION_ITEM_NAME_START;

	/**
	 * END is tied to the initial-download constant, 112, rather than to a literal.
	 */
	public static final int SECTION_ITEM_NAME_END = ITEM_NAME_INITIAL_DOWNLOAD_DATA;
	
	/**
	 * Evaluates to 112 - 62 + 1 = 51; the offset entries 62–80, 94–101 and 110–112 plus the
	 * literals 81–93 and 102–109 give the same 51.
	 */
	public static final int SECTION_ITEM_NAME_COUNT = SECTION_ITEM_NAME_END - SECTION_ITEM_NAME_START + 1;
	
	
	///////////////////////////////////////////////////////
	// Section Item Kaisetsu.
	
	public static final int SECTION_ITEM_KAISETU_START = SECTION_ITEM_NAME_END + 1;

	// Weapons.
	
	public static final int ITEM_KAISETU_SHORT_RANGE = 0 + SECTION_ITEM_KAISETU_START;
	/**
	 * START is 112 + 1 = 113; offsets 2 and 3 are swapped in declaration, so this one is 114,
	 * POWERFUL is 116 and CRITICAL_SHOT is 115.
	 */
	public static final int ITEM_KAISETU_UNGUARDED = 1 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_POWERFUL = 3 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_CRITICAL_SHOT = 2 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_BULLETS_SPREAD = 4 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_CONT_SHOOTING = 5 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_REFILL_BULLETS = 7 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_RECOVER_HEALTH_LITTLE = 8 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_RECOVER_HEALTH_COMPLETELY = 9 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_SEE_IN_DARK = 10 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_ITEM_VIBRATING = 11 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_LESSENS_DAMAGE = 12 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_USEFUL_INFO = 14 + SECTION_ITEM_KAISETU_START;
	
	/**
	 * Offset 6 fills the gap between CONT_SHOOTING at 118 and REFILL_BULLETS at 120, giving 119.
	 */
	public static final int ITEM_KAISETU_CONT_SHOOTING_UNGARDED = 6 + SECTION_ITEM_KAISETU_START;
	
	public static final int ITEM_KAISETU_BETTER_SIGHT = 13 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MAKING_PERFORMANCE = 15 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_INCREASES_ITEMS_CAN_CARRY = 16 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MOVING_SPEED_RISE = 17 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_SHAKE_ENEMIES_EASIER = 18 + SECTION_ITEM_KAISETU_START;
	
	/**
	 * 19 + 113 = 132; the mission-available run continues one per line up to offset 36, which is
	 * 149.
	 */
	public static final int ITEM_KAISETU_MISSION_AVAILABLE_4 = 19 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MISSION_AVAILABLE_7 = 20 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MISSION_AVAILABLE_12 = 21 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MISSION_AVAILABLE_15 = 22 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MISSION_AVAILABLE_30 = 23 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MISSION_AVAILABLE_33 = 24 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MISSION_AVAILABLE_36 = 25 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MISSION_AVAILABLE_39 = 26 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MISSION_AVAILABLE_43 = 27 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MISSION_AVAILABLE_46 = 28 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MISSION_AVAILABLE_49 = 29 + SECTION_ITEM_KAISETU_START;
	
	public static final int ITEM_KAISETU_MISSION_AVAILABLE_52 = 30 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MISSION_AVAILABLE_55 = 31 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MISSION_AVAILABLE_58 = 32 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MISSION_AVAILABLE_61 = 33 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MISSION_AVAILABLE_64 = 34 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MISSION_AVAILABLE_67 = 35 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MISSION_AVAILABLE_70 = 36 + SECTION_ITEM_KAISETU_START;
	
	public static final int ITEM_KAISETU_CARLOS_NOW_PLAYABLE = 37 + SECTION_ITEM_KAISETU_START;
	/**
	 * Offsets 38 and 39 are swapped: this one is 152 and the entry on the next line is 151.
	 */
	public static final int ITEM_KAISETU_NICOLAI_HNOW_PLAYABLE = 39 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_MIKHAIL_NOW_PLAYABLE = 38 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_RE_CHALLENGE = 40 + SECTION_ITEM_KAISETU_START;
	
	public static final int ITEM_KAISETU_FINAL_MISSION_TWICE = 41 + SECTION_ITEM_KAISETU_START;
	/**
	 * Offset 42 is skipped here and taken by the costume entry below.
	 */
	public static final int ITEM_KAISETU_FINAL_MISSION_THREE = 43 + SECTION_ITEM_KAISETU_START;
	public static final int ITEM_KAISETU_FINAL_MISSION_ALL = 44 + SECTION_ITEM_KAISETU_START;
	
	/**
	 * 42 + 113 = 155, completing the offsets 0 to 44.
	 */
	public static final int ITEM_KAISETU_JILL_COSTUME = 42 + SECTION_ITEM_KAISETU_START;

	/**
	 * END is 44 + 113 = 157, the slot just before SECTION_PAINT_START at 158; the paint start is a
	 * literal, so this adjacency is kept by hand.
	 */
	public static final int SECTION_ITEM_KAISETU_END = ITEM_KAISETU_FINAL_MISSION_ALL;
	
	/**
	 * Evaluates to 157 - 113 + 1 = 45.
	 */
	public static final int SECTION_ITEM_KAISETU_COUNT = SECTION_ITEM_KAISETU_END - SECTION_ITEM_KAISETU_START + 1;
	
	
	///////////////////////////////////////////////////////
	// Section Location.
	public static final int SECTION_LOCATION_START = 1;	

	// Initial use.
	public static final int LOCATION_HALL = 1;
	/**
	 * Locations are plain literals 1 to 8, between the initial entry at 0 and mission info at 9.
	 */
	public static final int LOCATION_WEST_OFFICE = 2;
	public static final int LOCATION_WAREHOUSE = 3;
	public static final int LOCATION_DARK_CORRIDOR = 4;
	public static final int LOCATION_CONFERENCE_CORRIDOR = 5;
	
	public static final int LOCATION_STATUE_CORRIDOR = 6;
	public static final int LOCATION_STARS_OFFICE = 7;
	public static final int LOCATION_WEST_CORRIDOR = 8;
	
	public static final int SECTION_LOCATION_END = LOCATION_WEST_CORRIDOR;	// 8
	/**
	 * Evaluates to 8 - 1 + 1 = 8.
	 */
	public static final int SECTION_LOCATION_COUNT = SECTION_LOCATION_END - SECTION_LOCATION_START + 1;
	
	
	///////////////////////////////////////////////////////
	// Section Mission Failed.

	public static final int SECTION_MISSION_FALED_START = SECTION_MISSION_INFO_END + 1;
	
	/**
	 * START is chained as 21 + 1 = 22, so offset 6 gives 28; this name and the one on the next
	 * line are the same index, the last of the section.
	 */
	public static final int MISSION_FAILED_FAILED_TARGET = 6 + SECTION_MISSION_FALED_START;
	public static final int MISSION_FALED_FAILED_TARGET = 6 + SECTION_MISSION_FALED_START;
	/**
	 * 0 + 22 = 22, the first slot of the section.
	 */
	public static final int MISSION_FALED_YOU_DIED_SPACED = 0 + SECTION_MISSION_FALED_START;	// You died. 
	public static final int MISSION_FALED_NO_AMMO = 2 + SECTION_MISSION_FALED_START;	// Out of ammo!
	/**
	 * Offsets 1 and 2 are declared in swapped order, so time-up is 23 and out-of-ammo is 24.
	 */
	public static final int MISSION_FALED_TIME_UP = 1 + SECTION_MISSION_FALED_START;
	
	public static final int MISSION_FALED_FAILED_PROTECT = 5 + SECTION_MISSION_FALED_START;
	public static final int MISSION_FALED_GOT_FOUND = 4 + SECTION_MISSION_FALED_START;
	/**
	 * 3 + 22 = 25, with got-found at 26 and failed-protect at 27 above.
	 */
	public static final int MISSION_FALED_MISSED = 3 + SECTION_MISSION_FALED_START;	// Missed!
	
	/**
	 * Evaluates to 22 + 6 = 28, adjacent to mission clear's literal START of 29; if mission info
	 * grows, this section moves but 29 does not.
	 */
	public static final int SECTION_MISSION_FALED_END = SECTION_MISSION_FALED_START + 6;

	/**
	 * Evaluates to 28 - 22 + 1 = 7.
	 */
	public static final int SECTION_MISSION_FALED_COUNT = SECTION_MISSION_FALED_END - SECTION_MISSION_FALED_START + 1;
	
	// Same indices under the correctly spelled names.
	public static final int SECTION_MISSION_FAILED_START = SECTION_MISSION_FALED_START;
	public static final int MISSION_FAILED_YOU_DIED_SPACED = MISSION_FALED_YOU_DIED_SPACED;
	public static final int MISSION_FAILED_TIME_UP = MISSION_FALED_TIME_UP;
	public static final int MISSION_FAILED_NO_AMMO = MISSION_FALED_NO_AMMO;
	public static final int MISSION_FAILED_MISSED = MISSION_FALED_MISSED;
	public static final int MISSION_FAILED_GOT_FOUND = MISSION_FALED_GOT_FOUND;
	public static final int MISSION_FAILED_FAILED_PROTECT = MISSION_FALED_FAILED_PROTECT;
	/**
	 * Bounds and count are copied from the FALED names, so the section is 22 to 28 with 7 entries
	 * under either spelling.
	 */
	public static final int SECTION_MISSION_FAILED_END = SECTION_MISSION_FALED_END;
	public static final int SECTION_MISSION_FAILED_COUNT = SECTION_MISSION_FALED_COUNT;
	
	
	///////////////////////////////////////////////////////
	// Section Paint - in-game. - Start.
	
	public static final int PAINT_NO_FILE_NO = 216; 
	/**
	 * 216 and 217 are literals; the offset-based entries next to them resolve to 215 (player
	 * select) and 218 (main menu).
	 */
	public static final int PAINT_NO_FILE_FILE = 217;
	
	/**
	 * 61 + 158 = 219, followed by 220, 221 and 222 for the next three names.
	 */
	public static final int PAINT_JILL = 61 + SECTION_PAINT_START;
	public static final int PAINT_CARLOS = 62 + SECTION_PAINT_START;
	public static final int PAINT_MIKHAIL = 63 + SECTION_PAINT_START;
	
	public static final int PAINT_NICHOLAI = 64 + SECTION_PAINT_START;
	
	/**
	 * 48 + 158 = 206; the full-name entries take 206 to 209, with offsets 49 and 50 swapped
	 * between the next two lines.
	 */
	public static final int PAINT_JILL_VALENTINE = 48 + SECTION_PAINT_START;
	public static final int PAINT_MIKHAIL_VICTOR = 50 + SECTION_PAINT_START;
	public static final int PAINT_CARLOS_OLIVEIRA = 49 + SECTION_PAINT_START;
	public static final int PAINT_NICHOLAI_GINOVAEF = 51 + SECTION_PAINT_START;
	
	/**
	 * The costume texts are offsets 53 to 56, which is 211 to 214, and EXTRA_PLAYER below is 210.
	 */
	public static final int PAINT_NORMAL_COSTUME = 53 + SECTION_PAINT_START;
	public static final int PAINT_EXTRA_COSTUME_A = 54 + SECTION_PAINT_START;
	public static final int PAINT_EXTRA_COSTUME_B = 55 + SECTION_PAINT_START;
	public static final int PAINT_EXTRA_COSTUME_C = 56 + SECTION_PAINT_START;
	
	public static final int PAINT_EXTRA_PLAYER = 52 + SECTION_PAINT_START;
	
	// For the main menu.
	public static final int PAINT_PLAYER_SELECT = 57 + SECTION_PAINT_START;
	/**
	 * 60 + 158 = 218, with 72 + 158 = 230 and 44 + 158 = 202 on the next two lines.
	 */
	public static final int PAINT_MAIN_MENU = 60 + SECTION_PAINT_START;
	public static final int PAINT_NORMAL_MISSION = 72 + SECTION_PAINT_START;
	public static final int PAINT_CLEAR_DATA = 44 + SECTION_PAINT_START;
	
	/**
	 * 161, 160 and 159 are literals that count down in declaration order; 158 is the
	 * initial-download text at offset 0.
	 */
	public static final int PAINT_SELECT_CHARACTER = 161;
	public static final int PAINT_RESUME_FROM_SAVED = 160;
	public static final int PAINT_DELETE_OK = 159;	// Delete?
	/**
	 * Offset 0 makes this the first paint index, equal to SECTION_PAINT_START.
	 */
	public static final int PAINT_INITIAL_DOWNLOAD_DATA = 0 + SECTION_PAINT_START;
	
	public static final int PAINT_SELECT_MISSION = 162;	// Select Mission
	public static final int PAINT_CHECK_OBTAINED_ITEM = 163;
	public static final int PAINT_CHECK_MISSIONS_CLEARED = 164;
	public static final int PAINT_SELECT_ITEM = 184;
	public static final int PAINT_CLEAR_CONDITIONS = 165;
	
	/**
	 * 8 + 158 = 166 and 9 + 158 = 167.
	 */
	public static final int PAINT_CAUTIONS = 8 + SECTION_PAINT_START;
	public static final int PAINT_PRESS_SELECT = 9 + SECTION_PAINT_START;
	
	/**
	 * 168 to 171 continue straight after the press-select text at 167.
	 */
	public static final int PAINT_DEFAULT_BULLETS = 168;
	public static final int PAINT_UNABLE_EQUIP = 169;
	public static final int PAINT_SELECT_WEAPON = 170;
	public static final int PAINT_CANNOT_CHALLENGE = 171;
	
	/**
	 * 15 + 158 = 173 and 14 + 158 = 172 are swapped in declaration; 16 + 158 = 174 sits between
	 * them and the literal 175.
	 */
	public static final int PAINT_CHOOSE_MOVE = 15 + SECTION_PAINT_START;
	public static final int PAINT_CHOOSE_SOUND = 14 + SECTION_PAINT_START;
	public static final int PAINT_CHALLENGE_MISSION_BEGINNING = 175;
	public static final int PAINT_CLEAR_SAVED_DATA = 16 + SECTION_PAINT_START;	// Clear saved data?
	
	/**
	 * Offsets 19 to 22 give 177 to 180.
	 */
	public static final int PAINT_EQUIP = 19 + SECTION_PAINT_START;
	public static final int PAINT_USE_ITEM_NO_EFFECT = 20 + SECTION_PAINT_START;
	public static final int PAINT_USE_ITEM = 21 + SECTION_PAINT_START;
	public static final int PAINT_NO_EFFECT_TVIRUS = 22 + SECTION_PAINT_START;
	
	/**
	 * The carry texts for 2, 5 and 8 are 183, 181 and 182, so the digit in each name does not
	 * follow index order.
	 */
	public static final int PAINT_CARRY_ITEMS_2 = 25 + SECTION_PAINT_START;
	public static final int PAINT_CARRY_ITEMS_5 = 23 + SECTION_PAINT_START;
	public static final int PAINT_CARRY_ITEMS_8 = 24 + SECTION_PAINT_START;
	
	/**
	 * 185 sits between PAINT_SELECT_ITEM at 184 and PAINT_SPECIAL_MISSION at 186.
	 */
	public static final int PAINT_OBTAINED = 185;
	
	public static final int PAINT_RETRY_WITH_INK = 244;
	public static final int PAINT_QUIT_MISSION = 189;	// Quit the mission?
	public static final int PAINT_UNLOCKED = 187;
	public static final int PAINT_RETRY_MISSION = 190;
	
	/**
	 * 30 + 158 = 188, between the unlocked text at 187 and quit-mission at 189.
	 */
	public static final int PAINT_MISSION = 30 + SECTION_PAINT_START;	// MISSION
	public static final int PAINT_NOW_AVAILABLE = 191;	// Now available
	/**
	 * Off and On are 193 and 192, declared in reverse order.
	 */
	public static final int PAINT_OFF = 193;	// Off
	public static final int PAINT_ON = 192;	// On
	public static final int PAINT_YES = 194;	// Yes
	
	public static final int PAINT_NO = 195;	// No
	
	public static final int PAINT_NEW_GAME = 197;
	public static final int PAINT_CONTINUE = 196;
	/**
	 * 40 + 158 = 198, just after new game at 197.
	 */
	public static final int PAINT_THE_MISSIONS = 40 + SECTION_PAINT_START;
	
	/**
	 * 42 + 158 = 200, while clear-all is 117 + 158 = 275.
	 */
	public static final int PAINT_SOUND = 42 + SECTION_PAINT_START;
	public static final int PAINT_CLEAR_ALL = 117 + SECTION_PAINT_START;
	/**
	 * 205 follows the end text at 204.
	 */
	public static final int PAINT_OPTION = 205;

	// Data Check.
	public static final int PAINT_CHECK_ITEMS = 237;
	/**
	 * The data-check literals range from 223 to 245 and are declared out of order.
	 */
	public static final int PAINT_MISSION_MENU = 236;
	public static final int PAINT_ITEM_LIST = 226;
	
	public static final int PAINT_MISSION_SELECT = 225;
	public static final int PAINT_RECORDS = 227;
	public static final int PAINT_NO_MISSIONS_CLEARED = 245;
	public static final int PAINT_EXTRA_DATA = 243;
	public static final int PAINT_MISSION_KEY = 242;
	
	public static final int PAINT_CLEAR_MISSION = 223;
	public static final int PAINT_ITEM_RATE = 224;
	/**
	 * 228 is a separate text from PAINT_SPECIAL_MISSION at 186.
	 */
	public static final int PAINT_SPECIAL_MISSION_CAPS = 228;
	public static final int PAINT_WEAPON_SELECT = 231;
	public static final int PAINT_ITEM_SELECT = 232;
	public static final int PAINT_SPECIAL = 233;
	public static final int PAINT_NORMAL = 234;
	public static final int PAINT_EQUIP_HEADING = 235;
	public static final int PAINT_PLEASE_WAIT = 238;
	public static final int PAINT_NORMAL_ITEM = 240;
	public static final int PAINT_SPECIAL_ITEM = 241;
	
	// End of Data Check.
	
	// Data Check - Item Obtained/Lost.
	public static final int PAINT_ITEM = 246;
	
	/**
	 * 239 lies inside the data-check range, between 238 and 240.
	 */
	public static final int PAINT_WEAPON = 239;
	
	public static final int PAINT_FINE = 247;
	/**
	 * Danger and caution are 249 and 248, swapped relative to declaration.
	 */
	public static final int PAINT_DANGER = 249;
	public static final int PAINT_CAUTION = 248;
	public static final int PAINT_POISON = 250;
	public static final int PAINT_TIME = 252;
	
	/**
	 * 253, 255 and 254, so attack comes before bullet in index order.
	 */
	public static final int PAINT_DAMAGE = 253;
	public static final int PAINT_BULLET = 255;
	public static final int PAINT_ATTACK = 254;
	public static final int PAINT_RESCUE = 256;
	
	public static final int PAINT_SCORE = 257;
	/**
	 * Failed is declared first at 260, but clear is the lower index at 259.
	 */
	public static final int PAINT_MISSION_FAILED = 260;
	
	public static final int PAINT_MISSION_CLEAR = 259;
	public static final int PAINT_RE_CHALLENGE = 270;
	public static final int PAINT_COMPLETED = 271;
	public static final int PAINT_SHOULD_BE_ENOUGH = 269;
	
	/**
	 * 110 + 158 = 268, between grade at 267 and should-be-enough at 269.
	 */
	public static final int PAINT_HI_SCORE = 110 + SECTION_PAINT_START;
	
	public static final int PAINT_GRADE = 267;	// Grade
	
	/**
	 * 108 + 158 = 266, one above no-damage at 265.
	 */
	public static final int PAINT_CLEAR_MISSION_CAPS = 108 + SECTION_PAINT_START;
	
	public static final int PAINT_NO_DAMAGE = 265;
	
	public static final int PAINT_NO_USE = 264;
	public static final int PAINT_CRITICAL = 263;
	/**
	 * 277 and 278 follow exit-game at 276, while PAINT_CRITICAL alone is 263.
	 */
	public static final int PAINT_CRITICAL_HIT = 277;
	public static final int PAINT_COUNTER_HIT = 278;
	
	/**
	 * The three get-texts are 273, 274 and 272, with weapon the lowest.
	 */
	public static final int PAINT_GET_SPECIAL_ITEM = 273;
	public static final int PAINT_GET_EXTRA_DATA = 274;
	public static final int PAINT_GET_WEAPON = 272;
	
	public static final int PAINT_VIRUS = 251;
	public static final int PAINT_EXIT_GAME = 276;
	
	/**
	 * 279 to 281 run low, normal, loud in index order.
	 */
	public static final int PAINT_SOUND_LOW = 279;
	public static final int PAINT_SOUND_NORMAL = 280;
	public static final int PAINT_SOUND_LOUD = 281;
	/**
	 * 125 + 158 = 283 and 124 + 158 = 282; with getmoregames at 284 these fill the last three
	 * paint slots.
	 */
	public static final int PAINT_VIEW_ABOUT = 125 + SECTION_PAINT_START;
	public static final int PAINT_ABOUT = 124 + SECTION_PAINT_START;
	
	/**
	 * 262 falls between bonus at 261 and critical at 263.
	 */
	public static final int PAINT_COMBO = 262;
	
}
