/*
 * Supplies app-wide values for one build: input-validation regex patterns, button and spacing
 * sizes, the server endpoints for the active environment, and a long run of localized UI strings.
 * Server_Environment fixes the environment to PROD_D2D. BaseURL and Forgot_Password_URL both turn
 * that integer back into a SERVER_ENVIRONMENT through the enum's int lookup map, then switch on it
 * to pick a host. Sizes come from the Constants dimension accessors or a dimension resource. Every
 * string accessor forwards one resource id to StringResource, and nothing is cached in this class.
 */
package com.branotor.branotor.common;

import android.util.Size;

import com.branotor.branotor.R;
import com.branotor.branotor.constants.Constants;

import java.util.Calendar;
import java.util.HashMap;

/**
 *         PBEConstants
 *
 *         Static Constants to be used in Both App, and server communication
 */
public final class PBEConstants extends AppConstants {

    //region PUBLIC MEMBERS

    //the four regex patterns below each accept up to eight characters of their own class

    public static String REGEX_ALPHABET() {
        // Because the quantifier is {0,8}, the empty string matches as well, while a nine-letter
        // input such as abcdefghi fails. The ^ and $ anchors make the whole input fit, so even
        // with find-style matching a ten-letter string is rejected rather than matched in part.
        return "^[a-zA-Z]{0,8}$";
    }


    /**
     * Digits only, so signs, decimal points and separators fail: 12345 passes, but -5 and 1,000 do
     * not, and the empty string passes too.
     */
    public static String REGEX_INT() {
        return "^[0-9]{0,8}$";
    }

    /**
     * Joins the letter and digit classes, so AB12cd passes, while underscores, spaces and hyphens
     * fail.
     */
    public static String REGEX_ALPHANUMERIC() {
        return "^[a-zA-Z0-9]{0,8}$";
    }

    /**
     * Returns the same pattern as REGEX_INT. No minus sign is allowed, so only non-negative digit
     * strings match, and zeros such as 0 or 000 still pass.
     */
    public static String REGEX_INT_POSITIVE() {
        return "^[0-9]{0,8}$";
    }

    /**
     * Height comes from the same Constants.Dimen_38 accessor that Large_Button_Size uses for its
     * height. Medium and large buttons therefore share one height, and changing that accessor
     * moves both.
     */
    public static int Medium_Button_Height() {
        return Constants.Dimen_38();
    }

    /**
     * Width comes from Constants.Dimen_176, so a medium button differs from a large one only in
     * width.
     */
    public static int Medium_Button_Width() {
        return Constants.Dimen_176();
    }

    public static Size Large_Button_Size() {

        // android.util.Size takes width first, so this is Dimen_200 wide by Dimen_38 tall. A new
        // Size object is built on every call.
        return new Size(Constants.Dimen_200(), Constants.Dimen_38());
    }

    public static Size Small_Button_Icon_Size() {
        // Both sides use Dimen_36, which gives a square icon box.
        return new Size(
                Constants.Dimen_36(), Constants.Dimen_36());
    }

    public static int Subsection_Left_Spacing() {

        // Unlike the button sizes, this goes through PixelDimension with a dimension resource id
        // rather than through a Constants accessor.
        return PixelDimension(R.dimen.dimen_22);
    }
    //endregion

    //region EVIRONMENT-SPECIFIC METHODS

    /**
     * the Base url for the current environment
     *
     * @return base URL string
     */
    @Override
    public String BaseURL() {

        // Server_Environment returns an int, so the int overload of SERVER_ENVIRONMENT.valueOf
        // maps it back to a constant. In this build it returns 3, which resolves to PROD_D2D and
        // takes the last case. An int with no matching constant makes valueOf return null, and
        // switching on a null enum throws NullPointerException before any case runs.
        switch (SERVER_ENVIRONMENT.valueOf(Server_Environment())) {
            case QA:
                // QA and PROD go through instance methods on this, while QA_ARK and PROD_D2D call
                // static helpers. All four returned bases end with a slash, so callers can append
                // a service path directly.
                return this.BaseQAURL();
            case PROD:
                return this.BaseProdURL();
            case QA_ARK:
                return BaseQAARKURL();
            case PROD_D2D:
                return BaseProdD2DURL();
        }

        // Every constant has a case, so this empty string is returned only if a constant is added
        // without a matching case.
        return "";
    }

    /**
     * Forgot_Password_URL
     *
     * @return Forgot Password URL of the Environment
     */
    public static String Forgot_Password_URL() {
        // Being static, this method cannot call Server_Environment on this. It asks the object
        // returned by App.constants() for the environment integer, then resolves it the same way
        // BaseURL does.
        switch (SERVER_ENVIRONMENT.valueOf(App.constants().Server_Environment())) {
            case QA:
                return "https://qa.sample-market.example/User/ForgotPassword.aspx";
            case PROD:
                return "https://www.sample-market.example/User/ForgotPassword.aspx";
            case QA_ARK:
                return "https://qa-ark.sample-market.example/User/ForgotPassword.aspx";
            case PROD_D2D:
                // Only the PROD_D2D host uses a separate mobile page path. The other three
                // environments share one page path on their own hosts.
                return "https://auction.sample-lot.example/User/ForgotPasswordMobile.aspx";
        }
        // Reached only for a constant without a case, as in BaseURL.
        return "";
    }

    /**
     * the current server environment
     *
     * @return the integer representation of the type of server
     */
    @Override
    public int Server_Environment() {
        // This single return value picks the environment for every URL accessor in the class.
        // PROD_D2D.intValue() is 3, so BaseURL yields the D2D service base and Forgot_Password_URL
        // the D2D mobile page.
        return SERVER_ENVIRONMENT.PROD_D2D.intValue();
    }

    @Override
    public String CopyRight_STR() {

        // The year is read from a fresh Calendar on each call, so the text follows the device
        // clock and default time zone rather than a fixed year. The embedded newline splits the
        // notice across two lines.
        return "Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " Example Auto Group.\nAll rights reserved.";
    }

    /**
     * Environment types
     */
    public enum SERVER_ENVIRONMENT {
        /**
         * Prod server environment
         */
        PROD(0),
        /**
         * QA server environment
         */
        QA(1),

        /**
         * The integers given to the constructors are the values Server_Environment returns and
         * valueOf(int) accepts. Each must stay unique, because the lookup map keeps only the last
         * constant put under a given key.
         */
        QA_ARK(2),

        PROD_D2D(3);

        //region PRIVATE MEMBERS

        private static HashMap map = new HashMap<>();

        static {
            for (SERVER_ENVIRONMENT val : SERVER_ENVIRONMENT.values()) {
                // The map is filled in this static block rather than in the constructor because
                // enum constants are constructed before the enum's static fields are initialized,
                // so the map would still be null inside the constructor. Keys are boxed Integers,
                // which equal the boxed argument used by valueOf(int).
                map.put(val.value, val);
            }
        }

        /**
         * Set once by the constructor and not changed afterwards; it is the key stored in map for
         * this constant.
         */
        private int value;

        //endregion

        SERVER_ENVIRONMENT(int value) {
            this.value = value;
        }

        /**
         * getter for the int value of SERVER_ENVIRONMENT
         *
         * @return the integer representation
         */
        public int intValue() {
            // Returns the number given to the constructor, for example 3 for PROD_D2D or 0 for
            // PROD.
            return value;
        }

        /**
         * ge the SERVER_ENVIRONMENT value of an integer
         *
         * @param val the integer
         * @return the SERVER_ENVIRONMENT equivalent
         */
        public static SERVER_ENVIRONMENT valueOf(int val) {
            // Overloads the compiler-supplied valueOf(String). The int is boxed to an Integer and
            // looked up, and the raw HashMap type is why the cast is needed. An unknown value such
            // as 7 gives null instead of throwing, so callers that switch on the result fail with
            // NullPointerException.
            return (SERVER_ENVIRONMENT) map.get(val);
        }
    }

    protected String BaseProdURL() {
        // Returned by BaseURL for PROD. Like the other bases, it ends in the mobile service
        // endpoint with a trailing slash.
        return "https://ws.sample-market.example/Services/Mobile.svc/";
    }

    /**
     * Returned by BaseURL for QA and called through this, like BaseProdURL.
     */
    protected String BaseQAURL() {
        return "https://qa.ws.sample-market.example/Services/Mobile.svc/";
    }

    /**
     * Static, unlike the PROD and QA bases, so BaseURL calls it without this. It is the base used
     * in this build, because Server_Environment returns PROD_D2D.
     */
    protected static String BaseProdD2DURL() {

        return "https://wsauction.sample-lot.example/Services/Mobile.svc/";
    }

    protected static String BaseQAARKURL() {
        // Returned by BaseURL for QA_ARK; it is static like the D2D base.
        return "https://qa-ws-ark.sample-market.example/Services/Mobile.svc/";
    }

    //endregion

    //region LOCALIZED STRING METHODS

    public static String Premium_STR() {

        // Every accessor from here to Reserve_Invalid_Message_STR passes one string resource id to
        // StringResource and returns its result. Method names and resource ids do not always
        // match, so check the id when changing displayed text.
        return StringResource(R.string.premium);
    }

    public static String Tire_Condition_STR() {
        return StringResource(R.string.tire_condition);
    }

    public static String LiveNet_STR() {
        return StringResource(R.string.LiveNet);
    }
    public static String Missing_Interior_Section_State_Title_STR() {
        return StringResource(R.string.Missing_Interior_Section_State_Title_STR);
    }
    /**
     * The method name repeats the resource id's spelling, so renaming one means renaming the other
     * with it.
     */
    public static String Missing_Interiror_Section_State_Message_STR() {
        return StringResource(R.string.Missing_Interiror_Section_State_Message_STR);
    }
    public static String Starting_Offer_STR() {

        return StringResource(R.string.starting_offer);
    }

    public static String Min_Offer_Amount_STR() {

        return StringResource(R.string.min_offer_amount);
    }

    public static String MarketPlace_STR() {

        return StringResource(R.string.market_place);
    }

    public static String User_Name_STR() {
        // Reads the placeholder_username resource, just as Password_STR reads
        // placeholder_password.
        return StringResource(R.string.placeholder_username);
    }

    public static String Password_STR() {
        return StringResource(R.string.placeholder_password);
    }

    public static String Sign_In_STR() {
        return StringResource(R.string.sign_in);
    }

    public static String Dealer_Performance_STR() {
        return StringResource(R.string.dealer_performance);
    }

    public static String Selling_STR() {
        return StringResource(R.string.selling);
    }

    public static String Buying_STR() {
        return StringResource(R.string.buying);
    }

    public static String Buy_A_Vehicle_STR() {
        return StringResource(R.string.buy_a_vehicle);
    }

    /**
     * Differs from Buy_A_Vehicle_STR: this reads buy_a_vehicle_str while that one reads
     * buy_a_vehicle, so the two can carry different text.
     */
    public static String Buy_A_Vehicle() {
        return StringResource(R.string.buy_a_vehicle_str);
    }

    public static String Sell_A_vehicle_STR() {
        return StringResource(R.string.Sell_a_vehicle);
    }

    public static String My_Vehicle_List_STR() {
        return StringResource(R.string.my_vehicle_list);
    }


    public static String Dealer_Auctions_STR() {
        return StringResource(R.string.dealer_auctions);
    }

    public static String Consumer_Auctions_STR() {
        return StringResource(R.string.consumer_auctions);
    }

    /**
     * Like the Buy_A_Vehicle pair, this reads my_vehicle_list_str while My_Vehicle_List_STR reads
     * my_vehicle_list.
     */
    public static String My_Vehicle_List() {
        return StringResource(R.string.my_vehicle_list_str);
    }

    public static String Pending_STR() {
        return StringResource(R.string.pending);
    }

    public static String Auction_Sold_STR() {

        // Auction_Sold_STR and Sold_STR read separate resources, so their wording can differ.
        return StringResource(R.string.auction_sold);
    }

    public static String Sold_STR() {

        return StringResource(R.string.sold);
    }

    public static String My_Latest_Offer_STR() {
        return StringResource(R.string.my_latest_offer);
    }

    public static String Ready_STR() {
        return StringResource(R.string.ready);
    }

    public static String Sent_STR() {
        return StringResource(R.string.sent);
    }

    public static String In_Progress_STR() {
        return StringResource(R.string.in_progress);
    }

    public static String Customer_Stock_Number_STR() {
        return StringResource(R.string.customer_stock_number);
    }

    public static String Customer_Info_STR() {
        return StringResource(R.string.customer_info);
    }

    public static String Custom_STR() {
        return StringResource(R.string.custom);
    }

    public static String View_Offer_STR() {
        return StringResource(R.string.view_offer);
    }

    public static String Vehicle_Entry_STR() {
        return StringResource(R.string.vehicle_entry);
    }

    public static String Vehicle_STR() {
        return StringResource(R.string.vehicle);
    }

    public static String Features_STR() {
        return StringResource(R.string.features);
    }

    public static String Equipment_Options_STR() {
        return StringResource(R.string.equipment_options);
    }

    public static String Vehicle_History_Report_STR() {
        return StringResource(R.string.vehicle_history_report);
    }

    public static String Photos_STR() {
        return StringResource(R.string.photos);
    }

    public static String Inspection_STR() {
        return StringResource(R.string.inspection);
    }

    public static String Vehicle_Condition_Report_STR() {
        return StringResource(R.string.vehicle_condition_report);
    }

    public static String Auction_STR() {
        return StringResource(R.string.auction);
    }

    /**
     * Reserve_Met_STR, Reserve_Not_Met_STR and No_Reserve_STR each have their own resource,
     * separate from the plain Reserve_STR label.
     */
    public static String Reserve_Met_STR() {
        return StringResource(R.string.reserve_met);
    }

    public static String Reserve_STR() {
        return StringResource(R.string.reserve);
    }

    public static String Reserve_Not_Met_STR() {

        return StringResource(R.string.reserve_not_met);
    }

    public static String No_Reserve_STR() {
        return StringResource(R.string.no_reserve);
    }

    public static String Extended_STR() {
        return StringResource(R.string.extended);
    }

    public static String Enter_VIN_STR() {
        return StringResource(R.string.enter_VIN);
    }

    public static String Premium_Auction_Checkbox_Title_STR() {
        return StringResource(R.string.premium_auction_checkbox_title);
    }

    /**
     * Follows the same single-lookup pattern even though its name lacks the _STR suffix.
     */
    public static String Premium_Alert_Message() {
        return StringResource(R.string.premium_alert_message);
    }

    public static String Vehicle_Details_STR() {
        return StringResource(R.string.vehicle_details);
    }

    public static String Mechanical_Inspection_STR() {
        return StringResource(R.string.mechanical_inspection);
    }

    public static String Interior_Inspection_STR() {
        return StringResource(R.string.interior_inspection);
    }

    public static String Exterior_Inspection_STR() {
        return StringResource(R.string.exterior_inspection);
    }

    public static String Interior_STR() {
        return StringResource(R.string.interior);
    }

    public static String Additional_STR() {
        return StringResource(R.string.additional);
    }

    public static String Photos_Damage_STR() {
        return StringResource(R.string.photos_damage);
    }

    public static String Launch_STR() {
        return StringResource(R.string.launch);
    }

    public static String Launch_Auction_STR() {
        return StringResource(R.string.launch_Auction);
    }

    public static String Launched_STR() {
        return StringResource(R.string.launched);
    }

    public static String Launch_Info_STR() {
        // Reads launch_auction_header_info rather than a resource named after the method.
        return StringResource(R.string.launch_auction_header_info);
    }

    public static String Expiry_STR() {
        return StringResource(R.string.expiry);
    }

    public static String Expired_STR() {
        return StringResource(R.string.expired);
    }

    public static String Auction_Ends_STR() {
        return StringResource(R.string.auction_ends);
    }

    public static String Buy_It_Now_STR() {
        return StringResource(R.string.buy_it_now);
    }

    public static String View_Details_STR() {
        return StringResource(R.string.view_details);
    }

    public static String Top_Bid_STR() {
        return StringResource(R.string.top_bid);
    }

    public static String Current_Top_Bid_STR() {

        return StringResource(R.string.current_top_bid);
    }

    public static String OutBid_STR() {
        return StringResource(R.string.outbid);
    }

    public static String If_Bid_Offer_Message_STR() {
        return StringResource(R.string.if_bid_offer_message);
    }

    public static String If_Bid_Offer_Question_STR() {
        return StringResource(R.string.if_bid_offer_question);
    }

    public static String Buy_It_Now_Price_STR() {
        return StringResource(R.string.buy_it_now_price);
    }

    public static String Tap_To_Enter_Bid_STR() {
        return StringResource(R.string.tap_to_enter_bid);
    }

    public static String Your_Bid_STR() {
        return StringResource(R.string.your_bid);
    }

    public static String Your_Max_Bid_STR() {

        return StringResource(R.string.your_max_bid);
    }

    public static String Start_Bid_STR() {

        return StringResource(R.string.start_bid);
    }

    public static String No_Bid_STR() {
        return StringResource(R.string.no_bid);
    }

    public static String KM_STR() {
        return StringResource(R.string.km);
    }

    public static String Miles_ABR_STR() {

        return StringResource(R.string.miles_ABR);
    }

    public static String Miles_STR() {

        return StringResource(R.string.miles);
    }

    public static String No_Vehicle_STR() {
        return StringResource(R.string.no_vehicle);
    }

    public static String NA_STR() {
        return StringResource(R.string.n_a);
    }

    public static String Accept_STR() {
        return StringResource(R.string.accept);
    }

    public static String Reject_STR() {
        return StringResource(R.string.reject);
    }

    public static String Comments_STR() {
        return StringResource(R.string.comments);
    }

    public static String Disclosure_Sale_Lights_STR() {
        // Reads disclosure_sale_light_title, which differs from the method name.
        return StringResource(R.string.disclosure_sale_light_title);
    }

    public static String At_Most_2_STR() {
        return StringResource(R.string.at_most_2);
    }

    public static String Counter_STR() {
        return StringResource(R.string.counter);
    }

    public static String From_STR() {
        return StringResource(R.string.from);
    }

    public static String Sent_Date_STR() {
        return StringResource(R.string.sent_Date);
    }

    public static String Offer_Amount_STR() {
        return StringResource(R.string.offer_amount);
    }

    public static String Trade_Arrival_Date_STR() {
        return StringResource(R.string.trade_arrival_date);
    }

    public static String Holdback_STR() {
        return StringResource(R.string.holdback);
    }

    public static String Starting_Bid_STR() {
        return StringResource(R.string.starting_bid);
    }

    public static String Auction_Length_STR() {
        return StringResource(R.string.auction_length);
    }

    public static String Visible_To_Network_STR() {

        return StringResource(R.string.visible_to_network);
    }

    public static String Auction_Menu_STR() {
        return StringResource(R.string.auction_menu);
    }

    public static String Vehicle_Summary_STR() {
        return StringResource(R.string.vehicle_summary);
    }

    public static String Network_STR() {
        return StringResource(R.string.network);
    }

    public static String Mileage_STR() {
        return StringResource(R.string.mileage);
    }

    public static String Appraisals_STR() {
        return StringResource(R.string.appraisals);
    }

    public static String Appraisal_STR() {

        return StringResource(R.string.appraisal);
    }

    public static String Inventory_STR() {
        return StringResource(R.string.inventory);
    }


    public static String Price_STR() {
        return StringResource(R.string.price);
    }


    public static String Transmission_STR() {
        return StringResource(R.string.transmission);
    }


    public static String Equipment_STR() {
        return StringResource(R.string.equipment);
    }


    public static String Exterior_Color_STR() {
        return StringResource(R.string.exterior_color);
    }


    public static String Interior_Color_STR() {
        return StringResource(R.string.interior_color);
    }


    public static String Upholstery_Types_STR() {

        return StringResource(R.string.upholstery_types);
    }

    public static String Decode_STR() {
        return StringResource(R.string.decode);
    }


    public static String Copy_VIN_STR() {
        return StringResource(R.string.copy_vin);
    }


    public static String Scan_STR() {
        return StringResource(R.string.scan);
    }

    public static String Scan_VIN_STR() {
        return StringResource(R.string.scan_vin);
    }


    public static String Set_Defaults_STR() {
        return StringResource(R.string.set_defaults);
    }

    public static String Disclosures_Clean_Message_STR() {
        return StringResource(R.string.disclosure_clean_message);
    }


    public static String Retake_STR() {
        return StringResource(R.string.retake);
    }

    public static String View_STR() {
        return StringResource(R.string.view);
    }

    public static String View_It_STR() {
        return StringResource(R.string.view_it);
    }


    public static String State_STR() {
        return StringResource(R.string.state);
    }


    public static String Type_STR() {
        return StringResource(R.string.type);
    }


    public static String Surface_Type_STR() {
        return StringResource(R.string.surface_type);
    }

    public static String if_Bid_STR() {
        return StringResource(R.string.if_bid);
    }


    public static String Damage_Type_STR() {
        return StringResource(R.string.damage_type);
    }


    public static String Damage_List_STR() {
        return StringResource(R.string.damage_list);
    }


    public static String No_Damage_STR() {
        return StringResource(R.string.no_damage);
    }


    public static String Tap_Image_Title_STR() {
        return StringResource(R.string.tap_image_title);
    }


    public static String Save_Success_STR() {

        return StringResource(R.string.save_success);
    }

    public static String Success_STR() {

        return StringResource(R.string.success);
    }

    public static String Invalid_VIN_Title_STR() {

        return StringResource(R.string.invalid_VIN_title);
    }

    public static String Invalid_VIN_Message_STR() {

        return StringResource(R.string.invalid_VIN_message);
    }

    public static String Odometer_STR() {
        return StringResource(R.string.odometer);
    }

    public static String Remember_Me_STR() {

        return StringResource(R.string.remember_me);
    }

    public static String Launch_Auction_Success_Title_STR() {

        return StringResource(R.string.launch_auction_success_title);
    }

    public static String Launch_Auction_Fail_Title_STR() {

        return StringResource(R.string.launch_auction_fail_title);
    }

    public static String Launch_Auction_Fail_Message_STR() {

        return StringResource(R.string.launch_auction_fail_message);
    }

    public static String Missing_Info_STR() {

        return StringResource(R.string.missing_info);
    }

    public static String Book_Auction_Success_Title_STR() {

        return StringResource(R.string.book_auction_success_title);
    }

    public static String Book_Auction_Fail_Title_STR() {
        return StringResource(R.string.book_auction_fail_title);
    }

    public static String Book_It_STR() {
        return StringResource(R.string.book_it);
    }

    public static String Booked_STR() {
        return StringResource(R.string.booked);
    }

    public static String Question_sent_STR() {
        return StringResource(R.string.question_sent);
    }

    public static String Booking_Ratio_STR() {
        return StringResource(R.string.booking_ratio);
    }

    public static String Call_DealDesk_STR() {
        return StringResource(R.string.call_dealdesk);
    }

    public static String Login_Failed_STR() {
        // Reads login_failed_message, so the returned text is a message rather than a short title.
        return StringResource(R.string.login_failed_message);
    }

    public static String Offer_Remaining_STR() {
        return StringResource(R.string.offer_remaining);
    }

    public static String Call_DealDesk_Selling_STR() {

        return StringResource(R.string.call_dealdesk_selling);
    }

    public static String Auction_Status_Active_STR() {

        return StringResource(R.string.auction_status_active);
    }

    public static String Auction_Status_Won_STR() {
        return StringResource(R.string.auction_status_won);
    }

    public static String Auction_Status_Over_STR() {
        return StringResource(R.string.auction_status_over);
    }

    public static String Details_STR() {
        return StringResource(R.string.details);
    }

    /**
     * Quick_Bid_100_STR, Quick_Bid_STR and Bid_100_STR each read a separate resource.
     */
    public static String Quick_Bid_100_STR() {
        return StringResource(R.string.quick_bid_100);
    }

    public static String Quick_Bid_STR() {
        return StringResource(R.string.quick_bid);
    }

    public static String Bid_100_STR() {
        return StringResource(R.string.bid_100);
    }

    public static String Winning_STR() {
        return StringResource(R.string.winning);
    }

    public static String Won_STR() {
        return StringResource(R.string.won);
    }

    public static String Lost_STR() {
        return StringResource(R.string.lost);
    }

    public static String Top_Bidder_STR() {
        return StringResource(R.string.top_bidder);
    }

    public static String Quick_Bid_Placed_STR() {
        return StringResource(R.string.quick_bid_placed);
    }

    public static String Bid_Placed_STR() {
        return StringResource(R.string.bid_placed);
    }

    public static String Bids_STR() {
        return StringResource(R.string.bids);
    }

    public static String Offers_STR() {
        return StringResource(R.string.offers);
    }

    public static String Vehicle_Booked_STR() {
        return StringResource(R.string.vehicle_booked);
    }

    public static String Bid_alert_message_STR() {
        return StringResource(R.string.alert_bid_message);
    }

    public static String Enter_Bid_STR() {
        return StringResource(R.string.enter_bid);
    }

    public static String Please_Explain_STR() {
        return StringResource(R.string.please_explain);
    }

    public static String Max_Bid_STR() {

        return StringResource(R.string.max_bid);
    }

    public static String Make_An_Offer_STR() {
        return StringResource(R.string.make_an_offer);
    }

    public static String VIN_Copied_STR() {
        return StringResource(R.string.vin_copied);
    }

    public static String Vehicle_Specs_STR() {
        return StringResource(R.string.vehicle_specs);
    }

    public static String Vehicle_Disclosures_STR() {
        return StringResource(R.string.vehicle_disclosures);
    }

    public static String Upsell_Questions_STR() {
        return StringResource(R.string.upsell_questions);
    }

    public static String Clean_STR() {

        return StringResource(R.string.clean);
    }

    public static String Confirm_Bid_STR() {

        return StringResource(R.string.confirm_bid);
    }

    public static String Confirm_Offer_STR() {

        return StringResource(R.string.confirm_offer);
    }

    public static String Confirm_Buy_STR() {

        return StringResource(R.string.confirm_buy);
    }

    public static String Close_Alert_STR() {

        return StringResource(R.string.close_alert);
    }

    public static String Seller_Q_A_STR() {

        return StringResource(R.string.seller_Q_A);
    }

    public static String Seller_Comments_STR() {

        return StringResource(R.string.seller_comments);
    }

    public static String Ask_Question_STR() {

        return StringResource(R.string.ask_question);
    }

    public static String Vehicle_Loading_Message_STR() {

        return StringResource(R.string.vehicle_loading_message);
    }

    public static String Generic_Error_Message_STR() {

        // Reads error_message_generic; the words in the method name are in a different order.
        return StringResource(R.string.error_message_generic);
    }

    public static String Save_STR() {

        return StringResource(R.string.save);
    }

    public static String Offer_Accepted_STR() {

        return StringResource(R.string.offer_accepted);
    }

    public static String Offer_Rejected_STR() {

        return StringResource(R.string.offer_rejected);
    }

    public static String Offer_Made_STR() {

        return StringResource(R.string.offer_made);
    }

    public static String Allow_Bidding_STR() {

        return StringResource(R.string.allow_bidding);
    }

    public static String Allow_Offers_STR() {

        return StringResource(R.string.allow_offers);
    }

    public static String Day_s_STR() {

        // Days, hours and minutes each read a separate label resource.
        return StringResource(R.string.day_s);
    }

    public static String Hour_s_STR() {

        return StringResource(R.string.hour_s);
    }

    public static String Minute_s_STR() {

        return StringResource(R.string.minute_s);
    }

    public static String Tap_TO_Select_STR() {
        // Reads the resource whose id is tao_to_select, so search by that id rather than by the
        // method name when editing the text.
        return StringResource(R.string.tao_to_select);
    }

    public static String Indicator_Message_STR() {
        return StringResource(R.string.indicator_message);
    }

    public static String OR_STR() {
        return StringResource(R.string.or_str);
    }

    public static String VIN_Message_STR() {
        return StringResource(R.string.vin_message);
    }

    public static String No_Carfax_Found_Message() {
        return StringResource(R.string.no_carfax_message);
    }

    public static String Home_STR() {
        return StringResource(R.string.home);
    }

    public static String Tap_To_Go_Back_STR() {
        // Reads tap_to_exit rather than a resource named for going back.
        return StringResource(R.string.tap_to_exit);
    }

    public static String Tap_Here_For_vehicle_Details() {
        return StringResource(R.string.tap_to_view_vehicle_details);
    }

    public static String Green_Light_Title_STR() {
        // Each of the four colored lights has a title, a short title and a description, each in
        // its own accessor and resource below.
        return StringResource(R.string.green_light_title);
    }

    public static String Blue_Light_Title_STR() {
        return StringResource(R.string.blue_light_title);
    }

    public static String Red_Light_Title_STR() {
        return StringResource(R.string.red_light_title);
    }

    public static String Yellow_Light_Title_STR() {
        return StringResource(R.string.yellow_light_title);
    }

    public static String Premium_Auction_Title_STR() {
        return StringResource(R.string.premium_auction);
    }

    public static String Red_Light_Short_Title_STR() {
        return StringResource(R.string.red_light_short_title);
    }

    public static String Yellow_Light_Short_Title_STR() {
        return StringResource(R.string.yellow_light_short_title);
    }

    public static String Blue_Light_Short_Title_STR() {
        return StringResource(R.string.blue_light_short_title);
    }


    public static String Green_Light_Short_Title_STR() {
        return StringResource(R.string.green_light_short_title);
    }

    public static String Green_Light_Description_STR() {
        return StringResource(R.string.green_light_description);
    }

    public static String Red_Light_Description_STR() {
        return StringResource(R.string.red_light_description);
    }

    public static String Yellow_Light_Description_STR() {
        return StringResource(R.string.yellow_light_description);
    }

    public static String Blue_Light_Description_STR() {
        return StringResource(R.string.blue_light_description);
    }

    public static String Premium_Description_STR() {
        // Reads premium_auction_description, while Premium_Auction_Title_STR reads premium_auction
        // and Premium_STR reads premium.
        return StringResource(R.string.premium_auction_description);
    }

    public static String Existing_VIN_Prompt_Message_STR() {
        return StringResource(R.string.existing_vin_prompt_message);
    }

    public static String Start_New_STR() {
        return StringResource(R.string.start_new);
    }

    public static String View_Old_STR() {
        return StringResource(R.string.view_old);
    }

    public static String Swipe_Up_For_Vehicle_Details_STR() {
        return StringResource(R.string.swipe_up_for_vehicle_details);
    }

    public static String Swipe_Down_To_Go_Back_STR() {
        return StringResource(R.string.swipe_down_to_go_back);
    }

    public static String Invalid_STR() {
        return StringResource(R.string.invalid_str);
    }

    public static String Reserve_Invalid_Message_STR() {
        return StringResource(R.string.reserve_invalid_message_STR);
    }

    public static int Auction_About_To_Expire_Seconds() {
        // Three minutes, 3 * 60 = 180 seconds. It is a plain int rather than a resource, so it is
        // the same for every locale and environment.
        return 3 * 60;
    }
    //endregion
}
