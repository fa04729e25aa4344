/*
 * Stand-in for the Mobile.svc backend's endpoints (see StubServer): users and sessions, the
 * stores' vehicles, photos, auctions, questions and offers, all in memory for one run and
 * seeded from seed.json. Works on the wire JSON (Gson trees) under the app models' field names.
 */
package com.branotor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class MobileService {

    /** A broken rule or a bad session; answered with the endpoint's payload saying it failed. */
    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    static final class Reply {
        final boolean ok;
        final String message;
        final JsonObject payload;

        Reply(boolean ok, String message, JsonObject payload) {
            this.ok = ok;
            this.message = message;
            this.payload = payload;
        }
    }

    static final class Store {
        int id, provinceId;
        String type, province, currency;
        JsonObject lookups;
        JsonArray upsell;
    }

    static final class User {
        int id;
        String name, password;
        Store store;
    }

    static final class Session {
        final User user;
        final String installation;
        boolean active = true;

        Session(User user, String installation) {
            this.user = user;
            this.installation = installation;
        }
    }

    static final class Rec {
        long id;
        Store store;
        JsonObject v;
        Auction auction;
        final JsonArray questions = new JsonArray();
    }

    static final class Offer {
        int id, buyer, amount, previous;
        long vehicle, time;
        boolean fromSeller;
        String status = "Sent";
    }

    /** Offers each buyer may send per vehicle. */
    static final int OFFER_LIMIT = 3;
    /** The app appends an "Interior" required photo tag with this id to the store's tags. */
    static final int INTERIOR_TAG_ID = 37;
    static final String MAIN_PHOTO = "Drivers Side to rear";
    private static final String[] VEHICLE_LISTS = {"Disclosures", "ExteriorInspection", "InteriorInspection",
            "MechanicalInspection", "VehiclePhotos", "ThirdPartyVehicleReports"};
    private static final String[] FILTER_KEYS = {"Buying_Bidding", "Buying_Booked", "Buying_Lost", "Buying_Watching",
            "Buying_Won", "Incomplete", "Selling_Active", "Selling_Bookable", "Selling_Booked", "Selling_Expired", "Selling_Ready"};

    private final Map<String, User> users = new HashMap<>();
    private final Map<Integer, User> usersById = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<Long, Rec> vehicles = new LinkedHashMap<>();
    private final List<Offer> offers = new ArrayList<>();
    private final Map<Long, byte[]> photos = new HashMap<>();
    private long nextVehicleId = 1;
    /** Never reused, not even by a restarted server: clients cache pictures by their URL. */
    private static long nextPhotoId = 1;
    private int nextOfferId = 1;

    /** origin: the server's own address, for the seed's photos. */
    MobileService(String origin) {
        JsonObject seed;
        try (InputStream in = MobileService.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json can't be read", e);
        }
        Map<Integer, Store> stores = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("Stores")) {
            JsonObject o = e.getAsJsonObject();
            Store s = new Store();
            s.id = num(o, "StoreId");
            s.type = str(o, "StoreType");
            s.province = str(o, "StoreProvince");
            s.provinceId = num(o, "StoreProvinceId");
            s.currency = str(o, "Currency");
            s.lookups = seed.getAsJsonObject("Lookups").deepCopy();
            for (Map.Entry<String, JsonElement> own : o.getAsJsonObject("Lookups").entrySet()) {
                s.lookups.add(own.getKey(), own.getValue().deepCopy());
            }
            s.upsell = seed.getAsJsonArray("UpsellQuestions");
            stores.put(s.id, s);
        }
        for (JsonElement e : seed.getAsJsonArray("Users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = num(o, "UserId");
            u.name = str(o, "UserName");
            u.password = str(o, "Password");
            u.store = stores.get(num(o, "StoreId"));
            users.put(u.name.toLowerCase(Locale.ROOT), u);
            usersById.put(u.id, u);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("Vehicles")) {
            JsonObject o = e.getAsJsonObject();
            Rec r = newVehicle(stores.get(num(o, "StoreId")), o.getAsJsonObject("Vehicle").deepCopy(),
                    o.getAsJsonObject("Vehicle").get("LiveInventoryId").getAsLong(), now);
            for (JsonElement name : o.has("Photos") ? o.getAsJsonArray("Photos") : new JsonArray()) {
                addPhoto(r, seedPhoto(name.getAsString()), ".jpeg", "Required", name.getAsString(), origin);
            }
            if (o.has("Auction")) {
                JsonObject a = o.getAsJsonObject("Auction");
                launch(r, a, now - num(a, "StartedMinutesAgo") * 60_000L, null);
                // The seed's bids, placed at their time under the auction's rules.
                for (JsonElement bid : a.has("Bids") ? a.getAsJsonArray("Bids") : new JsonArray()) {
                    JsonObject b = bid.getAsJsonObject();
                    r.auction.place(users.get(str(b, "User")).id, num(b, "Amount"), 0, false, now - num(b, "MinutesAgo") * 60_000L);
                }
            }
        }
    }

    synchronized Reply call(String endpoint, String token, JsonObject req, String origin) {
        User user = null;
        try {
            if (endpoint.equals("Login")) return login(req);
            Session session = token == null ? null : sessions.get(token);
            if (session == null || !session.active) throw new Refused("Your session has ended; please log in again.");
            user = session.user;
            return new Reply(true, "", handle(endpoint, session, req, origin));
        } catch (RuntimeException e) {
            // Anything but a Refused is a request whose fields have the wrong shape.
            String message = e instanceof Refused ? e.getMessage() : "The request is malformed: " + e;
            return new Reply(false, message, failure(endpoint, message, req, user));
        }
    }

    private JsonObject handle(String endpoint, Session session, JsonObject req, String origin) {
        User u = session.user;
        switch (endpoint) {
            case "Logout": session.active = false; return obj("Successful", true, "Message", "Logged out");
            case "LoadVehicles": return loadVehicles(u);
            case "LoadVehicle": return loadVehicle(u, req);
            case "SaveNewVehicle": return saveNewVehicle(u, req);
            case "SaveVehicleDetails": return saveDetails(u, req);
            case "SaveVehicleCustomer": return saveCustomer(u, req);
            case "SaveVehicleDisclosures": return saveDisclosures(u, req);
            case "SaveVehicleExteriorInspection": return saveInspection(u, req, "ExteriorInspection");
            case "SaveVehicleInteriorInspection": return saveInspection(u, req, "InteriorInspection");
            case "SaveVehicleMechanicalInspection": return saveInspection(u, req, "MechanicalInspection");
            case "SaveVehiclePhoto": return savePhoto(u, req, origin);
            case "MobileLaunchAuction": return launchAuction(u, req);
            case "LoadAuctionBidSummary": return bidInfo(u, req);
            case "BookAuction": return bookAuction(u, req);
            case "GetUserAuctions": return userAuctions(u, false);
            case "GetSellingUserAuctions": return userAuctions(u, true);
            case "PlaceBid": return placeBid(u, req);
            case "AskQuestion": return askQuestion(u, req);
            case "MakeAnOffer": return makeOffer(u, req);
            case "AcceptOffer": return answerOffer(u, req, true);
            case "RejectOffer": return answerOffer(u, req, false);
            case "GetBuyerOffers": return buyerOffers(u, req);
            case "GetSellerOffers": return sellerOffers(u, req);
            default: throw new Refused("Unknown endpoint " + endpoint);
        }
    }

    /** The endpoint payload with every field the app reads, saying it failed (user null: not logged in). */
    private JsonObject failure(String endpoint, String message, JsonObject req, User u) {
        JsonObject out = failurePayload(endpoint, message);
        if (endpoint.equals("PlaceBid") || endpoint.equals("LoadAuctionBidSummary")) {
            Rec r = vehicles.get(req.has("LiveInventoryID") ? lng(req, "LiveInventoryID") : lng(req, "LiveInventoryId"));
            JsonObject summary = r == null ? obj("AuctionStatus", "NotLaunched", "Bids", new JsonArray()) : summary(r, u);
            out.add("BidSummaryData", summary);
            if (r != null && summary.has("TopBid")) out.add("CurrentTopBid", summary.get("TopBid"));
        }
        return out;
    }

    /** Throws IllegalArgumentException for a name that is not one of the app's endpoints. */
    static JsonObject failurePayload(String endpoint, String m) {
        switch (endpoint) {
            case "Login": return obj("IsAuthenticated", false, "AuthenticationResponse", m);
            case "Logout": return obj("Successful", false, "Message", m);
            case "LoadVehicles": return obj("Vehicles", new JsonArray());
            case "LoadVehicle": case "SaveVehiclePhoto": return new JsonObject();
            case "SaveNewVehicle": case "SaveVehicleDetails": case "SaveVehicleCustomer": case "SaveVehicleDisclosures":
            case "SaveVehicleExteriorInspection": case "SaveVehicleInteriorInspection": case "SaveVehicleMechanicalInspection":
                return obj("ValidVehicle", false, "ResponseCode", "Error", "Response", m);
            case "MobileLaunchAuction": return obj("success", false, "messageInfo", m);
            case "LoadAuctionBidSummary":
                return obj("AuctionQuestions", obj("Success", false, "Message", m, "Questions", new JsonArray()));
            case "BookAuction": return obj("Success", false, "Response", m);
            case "GetUserAuctions": return obj("Success", false, "Message", m, "UserAuctions", new JsonArray());
            case "GetSellingUserAuctions": return obj("Success", false, "Message", m, "UserSellingAuctions", new JsonArray());
            case "PlaceBid":
                return obj("Success", false, "PlaceBidDetails", array(obj("ActionResult", "Failed", "ActionType", "Bid", "Message", m)));
            case "AskQuestion": return obj("success", false, "Message", m, "Questions", new JsonArray());
            case "MakeAnOffer": case "GetBuyerOffers": return obj("Success", false, "Message", m);
            case "AcceptOffer": case "RejectOffer": return obj("Success", false, "Message", m, "Offers", new JsonArray());
            case "GetSellerOffers": return obj("Success", false, "Message", m, "LatestOffers", new JsonArray());
            default: throw new IllegalArgumentException(endpoint);
        }
    }

    synchronized byte[] photo(long id) {
        return photos.get(id);
    }

    // ---- Login

    private Reply login(JsonObject req) {
        String name = str(req, "Username"), password = str(req, "Password"), token = str(req, "Token");
        String installation = str(req, "InstallationId");
        Session session = null;
        if (!name.isEmpty() && !password.isEmpty()) {
            User u = users.get(name.toLowerCase(Locale.ROOT));
            if (u == null || !u.password.equals(password)) throw new Refused("Wrong user name or password.");
            token = UUID.randomUUID().toString();
            session = new Session(u, installation.isEmpty() ? UUID.randomUUID().toString() : installation);
            sessions.put(token, session);
        } else if (!token.isEmpty() && sessions.containsKey(token)) {
            // Re-login of a remembered user: the token must come from the same installation.
            session = sessions.get(token);
            if (!session.installation.equals(installation)) throw new Refused("Please log in again.");
            session.active = true;
        }
        if (session == null) throw new Refused("Please enter your user name and password.");
        User u = session.user;
        JsonObject lookups = u.store.lookups.deepCopy();
        JsonObject out = obj("IsAuthenticated", true, "UserId", u.id, "UserName", u.name,
                "InstallationId", session.installation, "AuthToken", token, "PreventBiddingReason", "",
                "StoreId", u.store.id, "StoreType", u.store.type, "IsStoreAllowedBidding", true,
                "RoleAppraisal", isDealer(u), "RoleInventory", isDealer(u), "StoreProvince", u.store.province,
                "StoreProvinceId", u.store.provinceId, "AuthenticationResponse", "Authenticated");
        out.add("StoreDefinition", lookups.get("StoreDefinition").deepCopy());
        out.add("CachedAppraisalLookups", lookups);
        return new Reply(true, "", out);
    }

    private static boolean isDealer(User u) {
        return "Dealership".equals(u.store.type);
    }

    // ---- Vehicles

    private Rec newVehicle(Store store, JsonObject v, long id, long now) {
        Rec r = new Rec();
        r.id = id;
        nextVehicleId = Math.max(nextVehicleId, id + 1);
        r.store = store;
        r.v = v;
        for (String key : new String[]{"LiveInventoryId", "Filter", "BidSummaryData", "TargetTab", "AppraisalType",
                "AuctionDetails", "IsVehicleOnAuction", "WasVehicleEverOnAuction", "CanBeMadeNew", "IsAppraisalStepsComplete"}) {
            v.remove(key);
        }
        for (String key : VEHICLE_LISTS) {
            if (!(v.get(key) instanceof JsonArray)) v.add(key, new JsonArray());
        }
        JsonObject d = child(v, "Details");
        d.addProperty("Vin", vin(str(d, "Vin")));
        d.addProperty("ServerCreatedDate", date(now));
        d.remove("StatusInfo");
        if (!(d.get("Equipment") instanceof JsonArray)) d.add("Equipment", new JsonArray());
        if (!(d.get("SaleLights") instanceof JsonObject)) {
            d.add("SaleLights", obj("Red", false, "Green", false, "Yellow", false, "Blue", false));
        }
        JsonObject upsell = child(d, "DynamicUpsellQuestions");
        upsell.addProperty("LiveInventoryId", id);
        if (!(upsell.get("Questions") instanceof JsonArray) || upsell.getAsJsonArray("Questions").size() == 0) {
            upsell.add("Questions", store.upsell.deepCopy());
        }
        if (str(v, "MobileGuid").isEmpty()) v.addProperty("MobileGuid", UUID.randomUUID().toString());
        v.add("AuctionDetails", obj("StartBid", 0, "Reserve", 0, "AuctionLengthInMinutes", 0, "Comments", "", "TireConditionText", ""));
        vehicles.put(id, r);
        return r;
    }

    /** A vehicle of the caller's store, or a launched one of any store. */
    private Rec visible(User u, long id) {
        Rec r = vehicles.get(id);
        if (r == null || (r.store != u.store && r.auction == null)) throw new Refused("No such vehicle.");
        return r;
    }

    private Rec own(User u, long id) {
        Rec r = vehicles.get(id);
        if (r == null || r.store != u.store) throw new Refused("No such vehicle in your store.");
        return r;
    }

    private Rec editable(User u, long id) {
        Rec r = own(u, id);
        if (r.auction != null) throw new Refused("This vehicle has been on auction and can't be changed.");
        return r;
    }

    private JsonObject view(Rec r, User u) {
        long now = System.currentTimeMillis();
        Auction a = r.auction;
        JsonObject v = r.v.deepCopy();
        v.addProperty("LiveInventoryId", r.id);
        boolean complete = complete(r);
        v.addProperty("TargetTab", a != null ? "AUCTIONSOLD" : complete ? "READY" : "INPROGRESS");
        v.addProperty("AppraisalType", isAppraisal(r) ? "Appraisal" : "Inventory");
        v.addProperty("IsAppraisalStepsComplete", complete);
        v.addProperty("IsVehicleOnAuction", a != null && a.open(now));
        v.addProperty("WasVehicleEverOnAuction", a != null);
        v.addProperty("CanBeMadeNew", a != null && !a.open(now));
        v.add("Filter", filter(r, u, complete));
        v.add("BidSummaryData", summary(r, u));
        v.getAsJsonObject("Details").add("StatusInfo", statusInfo(r));
        return v;
    }

    private static boolean isAppraisal(Rec r) {
        return r.v.get("Customer") instanceof JsonObject;
    }

    private JsonObject statusInfo(Rec r) {
        Auction a = r.auction;
        long now = System.currentTimeMillis();
        String status = a == null ? "Appraisal" : a.open(now) ? "OnAuction" : a.booked() ? "Booked" : "AuctionExpired";
        return obj("Status", status, "DisplayStatus", status, "VinStatus", "Valid", "IsEditable", a == null);
    }

    /** Ready for launch: details, equipment, disclosures, both inspections and every required photo. */
    private boolean complete(Rec r) {
        JsonObject d = r.v.getAsJsonObject("Details");
        if (str(d, "Year").isEmpty() || str(d, "Make").isEmpty() || str(d, "Model").isEmpty() || num(d, "Mileage") <= 0) return false;
        if (d.getAsJsonArray("Equipment").size() == 0) return false;
        for (String list : new String[]{"Disclosures", "InteriorInspection", "MechanicalInspection"}) {
            if (r.v.getAsJsonArray(list).size() == 0) return false;
        }
        List<String> tags = new ArrayList<>();
        tags.add("Interior");
        for (JsonElement t : r.store.lookups.getAsJsonArray("StorePhotoTagDefinitions_Required")) {
            tags.add(str(t.getAsJsonObject(), "TagName"));
        }
        for (JsonElement p : r.v.getAsJsonArray("VehiclePhotos")) {
            if ("Required".equals(str(p.getAsJsonObject(), "Type"))) tags.remove(str(p.getAsJsonObject(), "Name"));
        }
        return tags.isEmpty();
    }

    private JsonObject filter(Rec r, User u, boolean complete) {
        JsonObject f = new JsonObject();
        for (String key : FILTER_KEYS) f.addProperty(key, false);
        Auction a = r.auction;
        long now = System.currentTimeMillis();
        if (a == null) {
            f.addProperty(complete ? "Selling_Ready" : "Incomplete", true);
        } else if (r.store == u.store) {
            f.addProperty("Selling_Active", a.open(now));
            f.addProperty("Selling_Booked", a.booked());
            f.addProperty("Selling_Expired", !a.open(now) && !a.booked());
            f.addProperty("Selling_Bookable", !a.booked() && a.topBidder != null);
        } else {
            boolean bid = a.highestBidOf(u.id) > 0, won = a.bookedTo != null && a.bookedTo == u.id;
            f.addProperty("Buying_Bidding", bid && a.open(now));
            f.addProperty("Buying_Won", won);
            f.addProperty("Buying_Booked", won);
            f.addProperty("Buying_Lost", bid && !a.open(now) && !won);
        }
        return f;
    }

    private JsonObject loadVehicles(User u) {
        JsonArray list = new JsonArray();
        List<Rec> recs = new ArrayList<>(vehicles.values());
        for (int i = recs.size() - 1; i >= 0; i--) {
            if (recs.get(i).store == u.store) list.add(view(recs.get(i), u));
        }
        return obj("Vehicles", list);
    }

    private JsonObject loadVehicle(User u, JsonObject req) {
        long id = lng(req, "LiveInventoryId");
        if (id > 0) {
            Rec r = vehicles.get(id);
            return r == null || (r.store != u.store && r.auction == null) ? new JsonObject() : obj("Vehicle", view(r, u));
        }
        Rec newest = newestByVin(u.store, vin(str(req, "VIN")));
        return newest == null ? new JsonObject() : obj("Vehicle", view(newest, u));
    }

    private Rec newestByVin(Store store, String vin) {
        Rec newest = null;
        for (Rec r : vehicles.values()) {
            if (r.store == store && !vin.isEmpty() && vin.equals(str(r.v.getAsJsonObject("Details"), "Vin"))) newest = r;
        }
        return newest;
    }

    private JsonObject saved(Rec r, User u) {
        return obj("Vehicle", view(r, u), "ValidVehicle", true, "VehicleSelected", true, "ResponseCode", "OK", "Response", "Saved");
    }

    private JsonObject saveNewVehicle(User u, JsonObject req) {
        JsonObject v = req.getAsJsonObject("Vehicle").deepCopy();
        v.add("VehiclePhotos", new JsonArray());
        return saved(newVehicle(u.store, v, nextVehicleId, System.currentTimeMillis()), u);
    }

    private JsonObject saveDetails(User u, JsonObject req) {
        Rec r = editable(u, lng(req, "LiveInventoryId"));
        JsonObject old = r.v.getAsJsonObject("Details"), d = req.getAsJsonObject("Details").deepCopy();
        // Server-owned, or saved through their own endpoints.
        for (String key : new String[]{"Vin", "ServerCreatedDate", "ThumbnailVehiclePhotoUrl"}) {
            if (old.has(key)) d.add(key, old.get(key)); else d.remove(key);
        }
        d.remove("StatusInfo");
        for (String key : new String[]{"SaleLights", "DynamicUpsellQuestions"}) {
            if (!(d.get(key) instanceof JsonObject)) d.add(key, old.get(key));
        }
        if (!(d.get("Equipment") instanceof JsonArray)) d.add("Equipment", new JsonArray());
        // As for disclosures, an answer that comes without its text gets it from its value.
        JsonElement upsell = d.getAsJsonObject("DynamicUpsellQuestions").get("Questions");
        for (JsonElement e : upsell instanceof JsonArray ? upsell.getAsJsonArray() : new JsonArray()) {
            JsonObject q = e.getAsJsonObject();
            if (str(q, "AnswerText").trim().isEmpty()) q.addProperty("AnswerText", answerText(q));
        }
        r.v.add("Details", d);
        return saved(r, u);
    }

    private JsonObject saveCustomer(User u, JsonObject req) {
        Rec r = editable(u, lng(req, "LiveInventoryId"));
        r.v.add("Customer", req.getAsJsonObject("Customer").deepCopy());
        return saved(r, u);
    }

    private JsonObject saveDisclosures(User u, JsonObject req) {
        Rec r = editable(u, lng(req, "LiveInventoryId"));
        List<Long> known = new ArrayList<>();
        for (String list : new String[]{"StoreDisclosureQuestions", "StoreDisclosureQuestionsInventory"}) {
            for (JsonElement q : r.store.lookups.getAsJsonArray(list)) known.add(lng(q.getAsJsonObject(), "QuestionId"));
        }
        JsonArray stored = r.v.getAsJsonArray("Disclosures"), invalid = new JsonArray();
        for (JsonElement e : req.getAsJsonArray("Disclosures")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            long id = lng(q, "QuestionId");
            if (!known.contains(id)) {
                invalid.add(id);
                continue;
            }
            if (!q.has("AnswerText")) q.addProperty("AnswerText", answerText(q));
            for (int i = stored.size() - 1; i >= 0; i--) {
                if (lng(stored.get(i).getAsJsonObject(), "QuestionId") == id) stored.remove(i);
            }
            stored.add(q);
        }
        if (req.get("SaleLights") instanceof JsonObject) r.v.getAsJsonObject("Details").add("SaleLights", req.get("SaleLights"));
        JsonObject out = saved(r, u);
        out.addProperty("DisclosureQuestionAnswersAreValid", invalid.size() == 0);
        out.add("InvalidDisclosureQuestionAnswers", invalid);
        if (invalid.size() > 0) out.addProperty("DisclosureQuestionAnswersValidationResponse", "Unknown questions were left out.");
        return out;
    }

    private static String answerText(JsonObject q) {
        String type = str(q, "Type");
        if (!type.startsWith("YesNo") && !type.equals("ProvinceBased")) return str(q, "Details");
        switch (num(q, "Value")) {
            case 0: return "No";
            case 1: return "Yes";
            case 2: return "N/A";
            default: return " ";
        }
    }

    private JsonObject saveInspection(User u, JsonObject req, String list) {
        Rec r = editable(u, lng(req, "LiveInventoryId"));
        JsonArray details = req.getAsJsonArray(list).deepCopy();
        if (list.equals("MechanicalInspection")) addChoiceOptions(r.store, details);
        r.v.add(list, details);
        return saved(r, u);
    }

    /** The app sends each extra choice with its selection only; the options come from the store's blank inspection. */
    private static void addChoiceOptions(Store store, JsonArray details) {
        for (JsonElement blank : store.lookups.getAsJsonArray("BlankMechanicalInspection")) {
            for (JsonElement d : details) {
                JsonElement choices = d.getAsJsonObject().get("OptionalExtraChoices");
                if (!str(d.getAsJsonObject(), "Type").equals(str(blank.getAsJsonObject(), "Type")) || !(choices instanceof JsonArray)) continue;
                for (JsonElement c : choices.getAsJsonArray()) {
                    for (JsonElement b : blank.getAsJsonObject().getAsJsonArray("OptionalExtraChoices")) {
                        if (str(b.getAsJsonObject(), "ControlGroup").equals(str(c.getAsJsonObject(), "ControlGroup"))
                                && !(c.getAsJsonObject().get("Options") instanceof JsonArray)) {
                            c.getAsJsonObject().add("Options", b.getAsJsonObject().get("Options").deepCopy());
                        }
                    }
                }
            }
        }
    }

    private JsonObject savePhoto(User u, JsonObject req, String origin) {
        Rec r = editable(u, lng(req, "LiveInventoryId"));
        byte[] image = Base64.getMimeDecoder().decode(str(req, "PhotoStreamBase64"));
        String ext = str(req, "FileExtension");
        int tagId = num(req, "PhotoTagTypeId");
        String type = "Optional", name = str(req, "TagName");
        if (tagId == 0) {
            type = "AllAdditional";
            name = "Additional";
        } else if (tagId == INTERIOR_TAG_ID) {
            type = "Required";
            name = "Interior";
        } else {
            for (JsonElement e : r.store.lookups.getAsJsonArray("StorePhotoTagDefinitions_Required")) {
                JsonObject t = e.getAsJsonObject();
                if (num(t, "PhotoTagTypeId") == tagId) {
                    type = "Required";
                    name = str(t, "TagName");
                }
                for (JsonElement s : t.getAsJsonArray("ExteriorInspectionSubSections")) {
                    if (num(s.getAsJsonObject(), "PhotoTagTypeId") == tagId) {
                        type = "VisualInspection";
                        name = str(s.getAsJsonObject(), "TagName");
                    }
                }
            }
            for (JsonElement e : r.store.lookups.getAsJsonArray("StorePhotoTags_Optional")) {
                if (str(e.getAsJsonObject(), "Key").equals(String.valueOf(tagId))) name = str(e.getAsJsonObject(), "Value");
            }
        }
        if (name.isEmpty()) name = "Photo " + tagId;
        return obj("Uploaded", addPhoto(r, image, ext, type, name, origin));
    }

    /** Keeps the image and lists it on the vehicle, in place of an earlier one of that tag. */
    private JsonObject addPhoto(Rec r, byte[] image, String ext, String type, String name, String origin) {
        long id = nextPhotoId++;
        photos.put(id, image);
        String url = origin + StubServer.PHOTO_PATH + id + ext;
        JsonObject photo = obj("PBEVehiclePhotoId", id, "Name", name, "PhotoUrl", url, "Type", type);
        JsonArray list = r.v.getAsJsonArray("VehiclePhotos");
        for (int i = list.size() - 1; i >= 0 && !type.equals("AllAdditional"); i--) {
            JsonObject p = list.get(i).getAsJsonObject();
            if (type.equals(str(p, "Type")) && name.equals(str(p, "Name"))) list.remove(i);
        }
        list.add(photo);
        JsonObject d = r.v.getAsJsonObject("Details");
        if (name.equals(MAIN_PHOTO) || str(d, "ThumbnailVehiclePhotoUrl").isEmpty()) d.addProperty("ThumbnailVehiclePhotoUrl", url);
        return photo;
    }

    /** A seed vehicle's photo: a plain JPEG in a colour of its tag. */
    private static byte[] seedPhoto(String tag) {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), tag.hashCode() & 0xffffff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpeg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- Auctions

    private JsonObject launchAuction(User u, JsonObject req) {
        Rec r = own(u, lng(req, "LiveInventoryId"));
        long now = System.currentTimeMillis();
        if (r.auction != null && (r.auction.open(now) || r.auction.booked())) throw new Refused("This vehicle is already on auction or sold.");
        launch(r, req, now, str(req, "ExpectedDate"));
        return obj("success", true, "messageInfo", "Auction launched", "StatusInfo", statusInfo(r));
    }

    /** Checks the launch rules, then starts the auction (also used for the seed's auctions). */
    private void launch(Rec r, JsonObject req, long start, String expected) {
        // LiveNet and appraisal auctions take bids; the app asks only a Marketplace one whether it does.
        boolean bidding = bool(req, "AllowBidding") || !bool(req, "IsMarketplace"), offering = bool(req, "AllowOffers");
        int startBid = num(req, "StartBid"), reserve = num(req, "Reserve"), bin = num(req, "BuyItNowPrice");
        int minOffer = num(req, "MinimumOfferAmount"), minutes = num(req, "AuctionLengthInMinutes");
        boolean groupKnown = false;
        for (JsonElement e : r.store.lookups.getAsJsonArray("MyBuyGroups")) {
            groupKnown |= str(e.getAsJsonObject(), "Key").equals(str(req, "MobileAuctionGroup"));
        }
        String problem = !groupKnown ? "Choose one of your buy groups."
                : !bidding && !offering && bin <= 0 ? "The auction needs bidding, offers or a buy-it-now price."
                : bidding && reserve > 0 && reserve < startBid ? "The reserve can't be below the starting bid."
                : bidding && bin > 0 && bin <= startBid ? "The buy-it-now price must be above the starting bid."
                : offering && bin <= 0 ? "Offers need a buy-it-now price."
                : offering && (minOffer <= 0 || minOffer >= bin) ? "The minimum offer must be above 0 and below the buy-it-now price."
                : null;
        if (problem != null) throw new Refused(problem);
        r.auction = new Auction(start, minutes, bidding ? startBid : 0, bidding ? reserve : 0, bin, offering ? minOffer : 0,
                bidding, offering, bool(req, "IsLivenet"), str(req, "MobileAuctionGroup"));
        offers.removeIf(o -> o.vehicle == r.id);
        JsonObject details = obj("AuctionStartDate", date(start), "Comments", str(req, "Comments"), "StartBid", startBid,
                "Reserve", reserve, "Holdback", String.valueOf(num(req, "Holdback")), "AuctionLengthInMinutes", minutes,
                "TireConditionText", str(req, "TiresOverallCondition"), "MobileAuctionGroup", str(req, "MobileAuctionGroup"));
        Date arrival = expected == null ? new Date(start) : requestDate(expected);
        if (arrival != null) details.addProperty("ArrivalDate", date(arrival.getTime()));
        r.v.add("AuctionDetails", details);
    }

    /** The bid summary as the caller sees it (u null: a neutral view, for callers not logged in). */
    private JsonObject summary(Rec r, User u) {
        Auction a = r.auction;
        long now = System.currentTimeMillis();
        int launched = 0, booked = 0;
        for (Rec other : vehicles.values()) {
            if (other.store == r.store && other.auction != null) {
                launched++;
                if (other.auction.booked()) booked++;
            }
        }
        JsonObject s = obj("AuctionsLaunched", launched, "AuctionsBooked", booked,
                "BookingRatio", (launched == 0 ? 0 : Math.round(100f * booked / launched)) + "%", "IsDealDesk", "false");
        JsonArray bids = new JsonArray();
        s.add("Bids", bids);
        if (a == null) {
            s.addProperty("AuctionStatus", "NotLaunched");
            s.addProperty("TimeRemaining", "Not launched");
            return s;
        }
        boolean open = a.open(now), seller = u != null && u.store == r.store;
        s.addProperty("AuctionStatus", open ? "Open" : "Closed");
        s.addProperty("TimeRemainingInSeconds", a.secondsLeft(now));
        s.addProperty("TimeRemaining", open ? "" : a.booked() ? "Booked" : "Closed");
        s.addProperty("TopBid", a.topBid);
        s.addProperty("SellerTopBid", a.topBid);
        s.addProperty("HasReserve", a.reserve > 0);
        s.addProperty("ReserveMet", a.topBidder != null && a.topBid >= a.reserve);
        s.addProperty("IsBooked", a.booked());
        s.addProperty("IsBookedManually", a.booked() && a.bookedManually);
        s.addProperty("IsBookingTimeExpired", !open && !a.booked() && now > a.end + Auction.BOOKING_WINDOW_MS);
        s.addProperty("IsLiveNetAuction", a.liveNet);
        s.addProperty("IsAuctionExtended", a.extended);
        s.addProperty("UserIsTopBid", u != null && a.topBidder != null && a.topBidder == u.id);
        boolean inGroup = false;
        if (u != null) {
            for (JsonElement e : u.store.lookups.getAsJsonArray("MyBuyGroups")) inGroup |= str(e.getAsJsonObject(), "Key").equals(a.group);
        }
        s.addProperty("IsMyBuyGroup", inGroup);
        if (u != null && !seller && a.highestBidOf(u.id) > 0) {
            s.addProperty("YourBid", String.valueOf(a.highestBidOf(u.id)));
            s.addProperty("YourMaxBid", String.valueOf(a.ceilings.getOrDefault(u.id, a.highestBidOf(u.id))));
        }
        for (int i = a.bids.size() - 1; i >= 0; i--) {
            Auction.Bid b = a.bids.get(i);
            boolean winning = b.user == (a.topBidder == null ? -1 : a.topBidder) && b.amount == a.topBid;
            String who = seller ? usersById.get(b.user).name : u != null && u.id == b.user ? "You" : "Bidder " + b.user % 1000;
            bids.add(obj("bidDate", display(b.time), "bidUser", who, "bidAmount", money(b.amount), "bidSource", "Mobile",
                    "bidType", b.type, "bidStatus", a.booked() && winning ? "Booked" : winning ? "Winning" : "Outbid",
                    "bidAccepted", a.booked() && winning));
        }
        if (seller && a.topBidder != null) {
            s.add("HighMaxBid", obj("bidUser", usersById.get(a.topBidder).name, "bidAmount", money(a.ceilings.getOrDefault(a.topBidder, a.topBid)), "bidType", "Max"));
        }
        if (a.booked()) {
            s.add("ManualBookingInfo", obj("amount", money(a.bookedAmount), "bookedTo", usersById.get(a.bookedTo).name));
        }
        return s;
    }

    private JsonObject bidInfo(User u, JsonObject req) {
        Rec r = visible(u, lng(req, "LiveInventoryId"));
        boolean bookable = r.store == u.store && r.auction != null && !r.auction.booked() && r.auction.topBidder != null;
        return obj("BidSummaryData", summary(r, u), "AvailableActions", obj("BookAuction", bookable), "StatusInfo", statusInfo(r),
                "AuctionQuestions", obj("Success", true, "Message", "", "LiveInventory", r.id, "Questions", r.questions.deepCopy()));
    }

    private JsonObject bookAuction(User u, JsonObject req) {
        Rec r = own(u, lng(req, "LiveInventoryId"));
        Auction a = r.auction;
        a.settle(System.currentTimeMillis());
        if (a.booked()) throw new Refused("The auction is already booked.");
        a.book(a.topBidder, a.topBid, true);
        return obj("Success", true, "Response", "Booked to " + usersById.get(a.bookedTo).name + " at " + money(a.bookedAmount));
    }

    private JsonObject userAuctions(User u, boolean selling) {
        JsonArray list = new JsonArray();
        for (Rec r : vehicles.values()) {
            if (r.auction != null && (r.store == u.store) == selling) list.add(auctionItem(r, u));
        }
        return obj("Success", true, "Message", "", selling ? "UserSellingAuctions" : "UserAuctions", list);
    }

    private JsonObject auctionItem(Rec r, User u) {
        Auction a = r.auction;
        long now = System.currentTimeMillis();
        JsonObject v = view(r, u), d = v.getAsJsonObject("Details"), s = v.getAsJsonObject("BidSummaryData");
        boolean won = a.bookedTo != null && (r.store == u.store || a.bookedTo == u.id);
        String tab = (isAppraisal(r) ? "CONSUMER" : "") + (a.open(now) ? "ACTIVE" : won ? "WON" : "OVER");
        int count = 0;
        for (Offer o : offers) if (o.vehicle == r.id) count++;
        return obj("Vehicle", v, "LiveInventoryId", r.id, "TargetTab", tab, "AppraisalType", v.get("AppraisalType"),
                "Filter", v.get("Filter"), "MobileGuid", v.get("MobileGuid"), "PhotoUrl", d.get("ThumbnailVehiclePhotoUrl"),
                "AuctionStart", date(a.start), "TopBid", a.topBid, "YourBid", a.highestBidOf(u.id), "TimeLeft", a.secondsLeft(now),
                "City", str(r.store.lookups.getAsJsonObject("StoreDefinition"), "CityName"), "Province", r.store.province,
                "Make", d.get("Make"), "Model", d.get("Model"), "Year", d.get("Year"), "Mileage", String.valueOf(num(d, "Mileage")),
                "BookingRatio", s.get("BookingRatio"), "AuctionCurrency", r.store.currency, "UserIsTopBid", s.get("UserIsTopBid"),
                "IsAuctionExtended", a.extended, "HasReserve", s.get("HasReserve"), "ReserveMet", s.get("ReserveMet"),
                "BuyItNowPrice", a.buyItNow, "AllowsBidding", a.bidding, "AllowsOffers", a.offers, "OfferCount", count,
                "IsPremiumAuction", false);
    }

    private Rec biddable(User u, long id) {
        Rec r = visible(u, id);
        if (r.auction == null) throw new Refused("This vehicle is not on auction.");
        if (r.store == u.store) throw new Refused("You can't buy your own store's vehicle.");
        return r;
    }

    private JsonObject placeBid(User u, JsonObject req) {
        Rec r = biddable(u, lng(req, "LiveInventoryID"));
        long now = System.currentTimeMillis();
        String message, action;
        if (bool(req, "BuyItNow")) {
            r.auction.buyItNow(u.id, num(req, "BuyItNowPrice"), now);
            action = "BuyItNow";
            message = "Success";
        } else {
            boolean quick = bool(req, "IsQuickBid");
            action = quick ? "QuickBid" : num(req, "BidAmount") > 0 ? "Bid" : "MaxBid";
            message = r.auction.place(u.id, num(req, "BidAmount"), num(req, "MaxBidAmount"), quick, now);
        }
        return obj("Success", true, "CurrentTopBid", r.auction.topBid, "BidSummaryData", summary(r, u),
                "PlaceBidDetails", array(obj("ActionResult", "Success", "ActionType", action, "Message", message)));
    }

    private JsonObject askQuestion(User u, JsonObject req) {
        JsonObject q = req.getAsJsonObject("Question");
        Rec r = biddable(u, lng(q, "LiveInventoryID"));
        if (str(q, "QuestionContent").trim().isEmpty()) throw new Refused("The question is empty.");
        r.questions.add(obj("AskedDateTime", date(System.currentTimeMillis()), "LiveInventoryID", r.id,
                "QuestionContent", str(q, "QuestionContent").trim(), "QuestionAnswers", new JsonArray()));
        return obj("success", true, "Message", "Question sent", "Questions", r.questions.deepCopy());
    }

    // ---- Offers: one thread per buyer and vehicle, between that buyer and the selling store

    private JsonObject makeOffer(User u, JsonObject req) {
        Rec r = visible(u, lng(req, "LiveInventoryId"));
        Auction a = r.auction;
        long now = System.currentTimeMillis();
        int amount = num(req, "OfferAmount");
        if (a == null || a.booked()) throw new Refused("This vehicle takes no offers.");
        if (amount <= 0) throw new Refused("The offer needs an amount.");
        boolean seller = r.store == u.store;
        Offer ref = null;
        if (req.has("OfferId") && !req.get("OfferId").isJsonNull()) {
            ref = offer(r, num(req, "OfferId"));
        }
        int buyer;
        if (seller) {
            // Without an offer to answer, the seller makes an offer to the top bidder of a closed auction.
            if (ref == null && (a.open(now) || a.topBidder == null)) throw new Refused("There is no bidder to make an offer to.");
            buyer = ref != null ? ref.buyer : a.topBidder;
        } else {
            buyer = u.id;
            boolean thread = false;
            for (Offer o : offers) thread |= o.vehicle == r.id && o.buyer == buyer;
            if (!thread && !(a.offers && a.open(now))) throw new Refused("This auction takes no offers.");
            if (amount < a.minOffer) throw new Refused("The offer must be at least " + money(a.minOffer) + ".");
            if (remaining(r.id, buyer) <= 0) throw new Refused("You have no offers left on this vehicle.");
        }
        for (Offer o : offers) {
            if (o.vehicle == r.id && o.buyer == buyer && o.fromSeller == seller && o.status.equals("Sent")) {
                throw new Refused("Your last offer is still waiting for an answer.");
            }
        }
        for (Offer o : offers) {
            if (o.vehicle == r.id && o.buyer == buyer && o.fromSeller != seller && o.status.equals("Sent")) o.status = "Countered";
        }
        Offer o = new Offer();
        o.id = nextOfferId++;
        o.vehicle = r.id;
        o.buyer = buyer;
        o.fromSeller = seller;
        o.amount = amount;
        o.time = now;
        o.previous = ref != null ? ref.id : 0;
        offers.add(o);
        return obj("Success", true, "Message", "Offer sent", "OfferId", o.id, "OffersRemaining", remaining(r.id, buyer));
    }

    private Offer offer(Rec r, int id) {
        for (Offer o : offers) if (o.id == id && o.vehicle == r.id) return o;
        throw new Refused("No such offer on this vehicle.");
    }

    private int remaining(long vehicle, int buyer) {
        int sent = 0;
        for (Offer o : offers) if (o.vehicle == vehicle && o.buyer == buyer && !o.fromSeller) sent++;
        return Math.max(0, OFFER_LIMIT - sent);
    }

    private JsonObject answerOffer(User u, JsonObject req, boolean accept) {
        Rec r = visible(u, lng(req, "LiveInventoryId"));
        Offer o = offer(r, num(req, "OfferId"));
        boolean addressee = o.fromSeller ? o.buyer == u.id : r.store == u.store;
        if (!addressee) throw new Refused("Only the party the offer was made to can answer it.");
        if (!o.status.equals("Sent")) throw new Refused("This offer was already " + o.status.toLowerCase(Locale.ROOT) + ".");
        if (r.auction.booked()) throw new Refused("The vehicle is already booked.");
        o.status = accept ? "Accepted" : "Declined";
        if (accept) {
            r.auction.book(o.buyer, o.amount, true);
            for (Offer other : offers) if (other.vehicle == r.id && other.status.equals("Sent")) other.status = "Declined";
        }
        JsonArray thread = new JsonArray();
        for (Offer other : offers) if (other.vehicle == r.id && other.buyer == o.buyer) thread.add(offerJson(other));
        return obj("Success", true, "Message", accept ? "Offer accepted" : "Offer declined", "LiveInventoryId", r.id, "Offers", thread);
    }

    private JsonObject offerJson(Offer o) {
        return obj("OfferId", o.id, "PreviousOfferId", o.previous, "Amount", o.amount, "FormattedAmount", money(o.amount),
                "SentDate", date(o.time), "FormattedSentDate", display(o.time), "Status", o.status,
                "OfferCountRemaining", remaining(o.vehicle, o.buyer), "ReadOnly", !o.status.equals("Sent"));
    }

    private JsonObject buyerOffers(User u, JsonObject req) {
        Rec r = visible(u, lng(req, "LiveInventoryId"));
        Offer mine = null, counter = null;
        for (Offer o : offers) {
            if (o.vehicle != r.id || o.buyer != u.id) continue;
            if (o.fromSeller) counter = o; else mine = o;
        }
        // Only a seller offer newer than the buyer's latest answers it.
        if (mine != null && counter != null && counter.id < mine.id) counter = null;
        JsonObject out = obj("Success", true, "Message", "", "LiveInventoryId", r.id);
        if (mine != null) out.add("MyLatestOffer", offerJson(mine));
        if (counter != null) out.add("LatestCounterOffer", offerJson(counter));
        return out;
    }

    private JsonObject sellerOffers(User u, JsonObject req) {
        Rec r = own(u, lng(req, "LiveInventoryId"));
        Map<Integer, Offer> latest = new LinkedHashMap<>();
        for (Offer o : offers) if (o.vehicle == r.id) latest.put(o.buyer, o);
        JsonArray list = new JsonArray();
        for (Offer o : latest.values()) list.add(offerJson(o));
        return obj("Success", true, "Message", "", "LiveInventoryId", r.id, "LatestOffers", list);
    }

    // ---- JSON and text helpers

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String k = (String) keysAndValues[i];
            Object v = keysAndValues[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonArray array(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    private static JsonObject child(JsonObject o, String key) {
        if (!(o.get(key) instanceof JsonObject)) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static long lng(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static String vin(String vin) {
        return vin.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
    }

    /** The app parses response dates with this pattern, milliseconds included, in local time. */
    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(new Date(millis));
    }

    private static String display(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    static String money(int amount) {
        return "$" + NumberFormat.getIntegerInstance(Locale.US).format(amount);
    }

    /** Request dates come in Gson's default en-US text, which differs between JDK and Android. */
    private static Date requestDate(String text) {
        String t = text.replace('\u202f', ' ').replace('\u00a0', ' ');
        for (String pattern : new String[]{"MMM d, yyyy, h:mm:ss a", "MMM d, yyyy h:mm:ss a"}) {
            Date d = new SimpleDateFormat(pattern, Locale.US).parse(t, new ParsePosition(0));
            if (d != null) return d;
        }
        return null;
    }
}
