/**
 * Every field is a compile-time constant, so other classes get the values copied in when they are
 * compiled. After changing a value, rebuild every class that uses it.
 */
public class PhoneSpecificConstants {
    public static final boolean ALLOW_DEBUG = false;

    // keycodes
    public static final int LEFT_SOFTKEY 	= -6;
    public static final int RIGHT_SOFTKEY 	= -7;
    public static final int FIRE 			= -5;
    public static final int UP 				= -1;
    public static final int DOWN 			= -2;
    public static final int LEFT 			= -3;
    public static final int RIGHT 			= -4;
    /**
     * STAR and SHARP are the character codes of '*' and '#', unlike the negative soft key and
     * direction codes above.
     */
    public static final int STAR 			= 42;
    public static final int SHARP 			= 35;

    // display time for in game stuff
    public static final int ONE_FRAME_TIME 	= 58;
    public static final int CAPCOMLOGO_TIME = 1800;
    public static final int CAPCOMADD_TIME 	= 2500;

    // text display settings
    public static final int LINE_PADDING 		= 0; // extra padding between lines of strings
    public static final int WRAP_MARGIN 		= 10; // px to not wrap at near the margin of the screen
    public static final int SOFTKEY_BAR_HEIGHT 	= 22; // height of the softkey bar (bottom bar)
    public static final int SCREEN_WRAP_MARGIN 	= 12; // the wrap margin to apply to the confirmation dialogs

    public static final int MISSION_HEADER_SCROLL_SPACER = 24; // how much extra room there is to scroll on the the select mission menu


    // ----- title screens
    public static final int TITLE_TEXT_THE_MISSIONS 	= 102;
    public static final int	TITLE_TEXT_CONTINUE 		= 157;
    public static final int TITLE_TEXT_NEW_GAME 		= 181;
    public static final int TITLE_TEXT_GETMOREGAMES 	= 205;
    public static final int TITLE_TEXT_CONFIRMATION_Y 	= 150;
    public static final int TITLE_TEXT_YES_NO_Y 		= 203;
    public static final int TITLE_TEXT_MELVINOR 			= 270;
    public static final int OPTIONS_TEXT_OPTIONS_Y 		= 6;
    public static final int OPTIONS_TEXT_SUBHEADING_Y 	= 36; // the text next to the options
    public static final int OPTIONS_TEXT_LIST_Y 		= 118; // the whole options list
    public static final int OPTIONS_TEXT_UNDER_Y 		= 250;
    public static final int MISSION_MENU_LIST_Y 		= 108;
    public static final int MISSION_MENU_UNDER_Y 		= 260;

    // ----- player select screens
    public static final int PLAYER_SELECT_TITLE 	= 16;
    public static final int PLAYER_IMAGE_WIDTH 		= 64;
    /**
     * Derived from the width: 64 + 32 = 96. Changing the width also changes the height.
     */
    public static final int PLAYER_IMAGE_HEIGHT 	= PLAYER_IMAGE_WIDTH + 32;
    public static final int PLAYER_IMAGE_Y 			= 72;
    public static final int PLAYER_SELECT_NO_Y 		= 104;
    public static final int PLAYER_SELECT_FILE_Y 	= 120;
    /**
     * Same value as PLAYER_SELECT_FILE_Y, so the arrows sit on the file row.
     */
    public static final int PLAYER_SELECT_ARROWS_Y 	= 120;
    public static final int PLAYER_SELECT_COSTUME_Y = 200;
    public static final int PLAYER_SELECT_PROMPT_Y 	= 260;


    // ----- status screens
    public static final int STORY_BOX_Y 		= 58;
    public static final int STORY_BOX_HEIGHT 	= 122;
    public static final int STORY_CLEAR_Y 		= 180;
    public static final int STORY_CAUTIONS_Y 	= 241;
    public static final int WEAPON_ICONS_Y 		= 50;
    public static final int WEAPON_DETAILS_Y 	= 104;
    public static final int WEAPON_DETAILS_HEIGHT = 155;
    public static final int MISSION_RETRY_END_Y 	= 126;
    public static final int MISSION_YES_NO_Y 	= 180;
    public static final int MISSION_STATUS_WEAPON_CONFIRMATION_Y 	= 237;
    public static final int MISSION_STATUS_YES_Y 	= 265;
    public static final int MISSION_STATUS_LIFE_TEXT_Y 	= 33;

    // these values are used for making the approprite textbox, then putting the text into it centered
    // MISSION_STATUS_LIFE_TEXT_Y is the actual position of that text
    public static final int MISSION_STATUS_LIFE_TEXTBOX_HEIGHT 	= 16;
    public static final int MISSION_STATUS_LIFE_TEXTBOX_WIDTH 	= 96;

    public static final int HYOUKA_OPTION_Y = 202;

    // ----- mission screens
    public static final int MISSIONS_MESSAGE_Y 	= 224; // common for all messages on the mission screen
    public static final int SELECT_MISSION_Y 	= 254;

    // ----- menu screens
    public static final int EXIT_CONFIRM_Y 		= 115;
    public static final int EXIT_CONFIRM_YES_Y 	= 150; // position of the YES option
    public static final int SOUND_OPTION_Y 		= 80;

    // ----- about screens
    public static final int MAX_ABOUT_PAGES 	= 3;
    public static final int MAX_ABOUT_LINES 	= 40;
    public static final int ABOUT_X_OFFSET 		= 8;
    public static final int ABOUT_Y_OFFSET 		= 55;
    public static final boolean FORCE_EMAIL_SCROLL 	= false;
    public static final int ABOUT_BOTTOM_MARGIN 	= 10;

    // menu helper constants
    public static final int MISSION_HEADER_OFFSET = -3;
    public static final int MISSION_HEADER_SCROLL_SPEED = 2;

    // other offset values
    public static final int PLAYER_SPEED_OFFSET = 20;
    public static final boolean ALLOW_CHEATS = false;
}
