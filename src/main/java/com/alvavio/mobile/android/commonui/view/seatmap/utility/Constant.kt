/*
 * Holds shared seat-map values: Double spacings, offsets and paddings for placing seats, wings,
 * row numbers and headers; string keys that name seat, wing and exit-row images by cabin and by
 * available or occupied state; integer codes for wing position; and fixed pixel Sizes for each
 * image type. These are plain top-level constants, so every file in the package reads them
 * directly.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.utility

import android.util.Size

/*------Actual Constant for viewport and other widths---*/

const val SEAT_START_SPACE_Y = 30.0
const val ROW_NUMBER_HEIGHT = 20.0
const val AISLE_SPACE = 25.0
/**
 * The keys mix underscores, camel case and capitals exactly as written, so any lookup must match
 * them character for character.
 */
const val FIRST_OCCUPIED = "First_Occupied"
const val FIRST_AVAILABLE = "First_Available"
const val ECONOMY_AVAILABLE= "Economy_Available"
const val ECONOMY_OCCUPIED= "Economy_Occupied"
const val ECONOMY_PLUS_AVAILABLE= "Economy_Plus_Available"
const val ECONOMY_PREFERRED_SEAT= "economy_preferredSeat"
const val UPP_AVAILABLE= "unitedPremiumPlusAvailable"
const val UPP_OCCUPIED= "unitedPremiumPlusOccupied"
/**
 * These are full cabin names with spaces, so any comparison against them must keep the spacing and
 * case shown.
 */
const val UD_UNITED_BUSINESS_FIRST= "Upper Deck United BusinessFirst"
const val UNITED_BUSINESS_FIRST= "United BusinessFirst"
const val UNITED_BUSINESS= "United Business"
const val UNITED_GLOBAL_FIRST= "United Global First"
const val UNITED_FIRST= "United First"
const val UNITED_ECONOMY= "United Economy"
const val UNITED_PREMIUM_PLUS= "United Premium Plus"
const val WING_LEFT= "WingLft_TOP"
const val WING_RIGHT= "WingRht_TOP"
const val WING_CENTER= "WingCtr_TOP"
const val EXIT_ROW_ARROW_UP ="ExitRowArrowUp"
const val EXIT_ROW_ARROW_DOWN ="ExitRowArrowDown"
/**
 * Wing positions are separate integers: left 1, center 2, right 3.
 */
const val CENTER_WING= 2
const val LEFT_WING= 1
const val RIGHT_WING= 3
const val HYPHEN= "-"
const val ROW_NUMBER_PADDING_Y= 4.0
const val ECONOMY_SEAT_SPACINGX_OFFSET = 2.0
const val PREMIUM_SEAT_SPACINGX_OFFSET=8.0
/**
 * Negative, like STICKY_HEADER_TITLE_LEFT_MARGIN and the wing and exit-row Y offsets below, unlike
 * the other spacings.
 */
const val CABIN_NAME_SPACE = -4.0
/**
 * This is a Float, while the other dimensions here are Doubles.
 */
const val CABIN_HEADER_FONT_SIZE =14.0f
/**
 * The state keys put an "Available_" or "Occupied_" prefix before a code; FBL1, FBR1, FBL2 and
 * FBR2 have only an occupied form.
 */
const val FBL_AVAILABLE =   "Available_FBL"
const val FBL_OCCUPIED =   "Occupied_FBL"


const val FBR_AVAILABLE =   "Available_FBR"
const val FBR_OCCUPIED =   "Occupied_FBR"

const val FBF = "FBF"
const val FBF_OCCUPIED =   "Occupied_FBF"
const val FBF_AVAILABLE =   "Available_FBF"

const val FBL2_OCCUPIED =   "Occupied_FBL2"
const val FBR2_OCCUPIED =   "Occupied_FBR2"

const val FBL1_OCCUPIED =   "Occupied_FBL1"
const val FBR1_OCCUPIED =   "Occupied_FBR1"

const val DAALEFT_AVAILABLE =   "Available_DAALeft"
const val DAALEFT_OCCUPIED =    "Occupied_DAALeft"

const val FBB_AVAILABLE =   "Available_FBB"
const val FBB_OCCUPIED =   "Occupied_FBB"

/**
 * For the DAA family the short codes differ from the suffixes in the prefixed keys (DAFR against
 * DAAFrontR), so a state key can't be built by joining a prefix to a short code.
 */
const val DAAFRONTR = "DAFR"
const val DAAFRONTL = "DAFL"
const val DAAFRMIDDLE = "DAFRM"
const val DAALEFT ="DAL"
const val DAARIGHT= "DAR"
const val FBB = "FBB"
const val FBR= "FBR"
const val FBL= "FBL"
const val DAAFRONTR_AVAILABLE =   "Available_DAAFrontR"
const val DAAFRONTR_OCCUPIED =   "Occupied_DAAFrontR"
const val DAAFRONTL_AVAILABLE =   "Available_DAAFrontL"
const val DAAFRONTL_OCCUPIED =   "Occupied_DAAFrontL"
const val DAAFRMIDDLE_AVAILABLE =   "Available_DAAFRMiddle"
const val DAAFRMIDDLE_OCCUPIED =   "Occupied_DAAFRMiddle"
const val DAARIGHT_AVAILABLE =   "Available_DAARight"
const val DAARIGHT_OCCUPIED =    "Occupied_DAARight"
const val OA_FIRST_AVAILABLE = "OA_First_Available"
const val OA_BUSINESS_AVAILABLE = "OA_Business_Available"
const val OA_PREMIUM_ECONOMY_AVAILABLE = "OA_PremiumEconomy_Available"

/*--AssistViews---*/
const val MAX_NUMBER_OF_CABINS= 4
const val STICKY_HEADER_SEAT_LEFT_MARGIN=18.0
const val STICKY_HEADER_TITLE_LEFT_MARGIN=-4.0
/**
 * Zero marks a value that is not set yet.
 */
const val NOT_SET = 0




/*Assets*/

const val SEAT_HEADER_LEFT_PADDING= 24.0
const val WING_LEFT_OFFSET_X= 18.0
const val WING_RIGHT_OFFSET_X= 5.0
const val WING_OFFSET_Y_FIRST= -4.5
const val WING_OFFSET_Y_LAST= -4.5
const val SEAT_HEADER_WIDTH = 24.0
const val TAIL_PADDING_RIGHT = 20.0
const val NOSE_PADDING_LEFT = 30.0
/**
 * Zero, so content starts at the very top.
 */
const val CONTENTVIEW_TOP_PADDING = 0.0
const val RASTERIZE_OFFSET = 1.0
const val EXIT_ROW_OFFSET_Y_FIRST = -22.0
const val EXIT_ROW_OFFSET_Y_LAST = -22.0
const val SEAT_SPACE_X =14.0
const val SEAT_SPACE_Y =6.0

/*--Seat and Wing images Sizes---*/
val WINGSIZE_CENTER: Size = Size(10, 52)
/**
 * Each Size is width then height; left and right wings share 34 by 52, economy seats are square at
 * 36, first seats at 48.
 */
val WINGSIZE_LEFT: Size = Size(34, 52)
val EXIT_ROW_ARROW: Size = Size(18, 18)
val WINGSIZE_RIGHT: Size = Size(34, 52)
val ECONOMY: Size = Size(36, 36)
val FBL_FBR = Size(75, 44)
val FBL1_FBR1 = Size(72, 57)
val FBL2_FBR2 = Size(67, 68)
val FIRST = Size(48, 48)
val DAA = Size(92, 60)
val UPP = Size(44, 36)
val FBB_FBF = Size(76, 41)
