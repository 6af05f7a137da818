// Stand-in for the app's REST server (stubs/server), for the tests and the start command:
// the server's data, in memory. The seed file gives what only the back office creates (accounts of
// staff, cities, industries and sectors, shared needs, deals with their commissions, businesses,
// promo content, notification topics); everything else is added by the requests. This class also
// turns its records into the JSON shapes of the app's models (field names = JSON keys).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {

    static final long DAY = 24L * 60 * 60 * 1000;

    /** Login types, as in the app's Constants.LOGIN_TYPE_*. */
    static final int EMPLOYEE = 1, BA = 2, BUSINESS = 3, ADMIN = 4, SPECIAL_PARTNER = 5;

    /** A person who can log in (seeded staff, or registered through login/register). */
    static final class Account {
        long id;
        int type;
        String email;
        String password;
        String name;
        String contactNumber;
        String city;
        String comments;
        String referralCode;
        String pic;
        String hash;
        long referrerId;
        long createdOn;
        /** Profile pages: addressDetails, bankDetails, assignedIndustry, assignedSector, and the flat fields. */
        JsonObject profile = new JsonObject();

        boolean isStaff() {
            return type == EMPLOYEE || type == ADMIN;
        }
    }

    /** An uploaded file, served back at its url. */
    static final class StoredFile {
        long id;
        long owner;
        String fileType;
        String name;
        String contentType;
        byte[] data;
    }

    /** An OTP issued by login/reset. */
    static final class Reset {
        String otp;
        String hash;
        long expires;
    }

    final long startTime = System.currentTimeMillis();
    final SecureRandom random = new SecureRandom();

    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final List<JsonObject> cities = new ArrayList<>();
    final List<JsonObject> industries = new ArrayList<>();
    /** sector id -> {id, name, industryId, industryName} */
    final Map<Long, JsonObject> sectors = new LinkedHashMap<>();
    final Map<Long, JsonObject> needs = new LinkedHashMap<>();
    final Map<Long, JsonObject> customNeeds = new LinkedHashMap<>();
    /** SubmitLeadModel shape + _owner, _status, _createdOn, _timeline */
    final Map<Long, JsonObject> leads = new LinkedHashMap<>();
    final Map<Long, JsonObject> events = new LinkedHashMap<>();
    final Map<Long, JsonObject> commissions = new LinkedHashMap<>();
    /** SpecialPartner shape */
    final Map<Long, JsonObject> partners = new LinkedHashMap<>();
    /** Seeded businesses: {scId, name, contactPersonName, contactNumber, cities, companyProfile, supply, demand} */
    final List<JsonObject> businesses = new ArrayList<>();
    /** TopBanner shape + _id, _createdOn, _createdBy */
    final List<JsonObject> banners = new ArrayList<>();
    final List<JsonObject> promo = new ArrayList<>();
    /** SCNotification shape; sc_id is the recipient. */
    final Map<Long, JsonObject> notifications = new LinkedHashMap<>();
    final Map<Long, StoredFile> files = new LinkedHashMap<>();
    final Map<String, String> shortUrls = new HashMap<>();
    final Map<String, Reset> resets = new HashMap<>();
    final List<String> topics = new ArrayList<>();
    /** call-to-action name -> SCNotification type */
    final Map<String, Integer> callToActions = new LinkedHashMap<>();
    private final Map<String, Long> counters = new HashMap<>();

    // ------------------------------------------------------------------ ids, times, random

    /** The next id of a kind ("sc" is shared by accounts, clients and businesses). */
    long nextId(String kind) {
        Long last = counters.get(kind);
        long next = (last == null ? 0 : last) + 1;
        counters.put(kind, next);
        return next;
    }

    private void seen(String kind, long id) {
        Long last = counters.get(kind);
        if (last == null || id > last) counters.put(kind, id);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String fmt(long millis) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(millis);
    }

    static boolean sameDay(long a, long b) {
        Calendar x = Calendar.getInstance();
        x.setTimeInMillis(a);
        Calendar y = Calendar.getInstance();
        y.setTimeInMillis(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
    }

    /** The last millisecond of the day of millis. */
    static long endOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTimeInMillis();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String newReferralCode() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        // Collisions are rare; a few tries are plenty, and the id suffix makes the last one unique.
        for (int attempt = 0; attempt < 20; attempt++) {
            StringBuilder sb = new StringBuilder("SC");
            for (int i = 0; i < 6; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
            if (byReferralCode(sb.toString()) == null) return sb.toString();
        }
        return "SC" + randomHex(4).toUpperCase() + nextId("code");
    }

    // ------------------------------------------------------------------ look-ups

    Account byEmail(String email) {
        if (email == null) return null;
        for (Account a : accounts.values()) {
            if (a.email != null && a.email.equalsIgnoreCase(email.trim())) return a;
        }
        return null;
    }

    Account byHash(String hash) {
        if (hash == null || hash.trim().isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (hash.trim().equals(a.hash)) return a;
        }
        return null;
    }

    Account byReferralCode(String code) {
        if (code == null || code.trim().isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (a.referralCode != null && a.referralCode.equalsIgnoreCase(code.trim())) return a;
        }
        return null;
    }

    Account byContact(String contact) {
        String digits = digits(contact);
        if (digits.isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (digits.equals(digits(a.contactNumber))) return a;
        }
        return null;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    String sectorName(long sectorId) {
        JsonObject s = sectors.get(sectorId);
        return s != null ? Json.str(s, "name") : null;
    }

    String industryOfSector(long sectorId) {
        JsonObject s = sectors.get(sectorId);
        return s != null ? Json.str(s, "industryName") : null;
    }

    // ------------------------------------------------------------------ seed

    void loadSeed(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        JsonObject seed = Json.object(Json.parse(text));

        for (JsonElement e : Json.array(seed, "accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.id = Json.lng(o, "id", 0);
            a.type = Json.integer(o, "type", BA);
            a.email = Json.text(o, "email");
            a.password = Json.str(o, "password");
            a.name = Json.text(o, "name");
            a.contactNumber = Json.text(o, "contactNumber");
            a.city = Json.text(o, "city");
            a.referralCode = Json.text(o, "referralCode");
            a.pic = Json.text(o, "pic");
            a.referrerId = Json.lng(o, "referrerId", 0);
            a.createdOn = seedTime(o);
            a.profile.add("addressDetails", Json.obj("city", a.city == null ? "" : a.city));
            a.profile.add("bankDetails", new JsonObject());
            a.profile.add("assignedIndustry", Json.tree(Json.longs(o, "assignedIndustries")));
            a.profile.add("assignedSector", Json.tree(Json.longs(o, "assignedSectors")));
            accounts.put(a.id, a);
            seen("sc", a.id);
        }
        for (Account a : accounts.values()) {
            if (a.referralCode == null) a.referralCode = newReferralCode();
        }

        for (JsonElement e : Json.array(seed, "cities")) {
            JsonObject o = e.getAsJsonObject();
            cities.add(o);
            seen("city", Json.lng(o, "id", 0));
        }

        for (JsonElement e : Json.array(seed, "industries")) {
            JsonObject o = e.getAsJsonObject();
            industries.add(o);
            long industryId = Json.lng(o, "id", 0);
            for (JsonElement se : Json.array(o, "sectors")) {
                JsonObject s = se.getAsJsonObject();
                long sectorId = Json.lng(s, "id", 0);
                sectors.put(sectorId, Json.obj("id", sectorId, "name", Json.str(s, "name"),
                        "industryId", industryId, "industryName", Json.str(o, "name")));
            }
        }

        for (JsonElement e : Json.array(seed, "needs")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("_date", seedTime(o));
            long id = Json.lng(o, "id", 0);
            needs.put(id, o);
            seen("need", id);
        }

        for (JsonElement e : Json.array(seed, "leads")) {
            JsonObject o = e.getAsJsonObject();
            long id = Json.lng(o, "id", 0);
            seen("lead", id);
            long created = seedTime(o);
            JsonObject lead = Json.obj(
                    "leadID", id,
                    "sharedNeedID", Json.lng(o, "needId", 0),
                    "clientName", Json.str(o, "clientName"),
                    "address", Json.str(o, "address"),
                    "headQuarterCity", Json.str(o, "headQuarterCity"),
                    "contactPersonName", Json.str(o, "contactPersonName"),
                    "contactNumber", Json.str(o, "contactNumber"),
                    "contactEmail", Json.str(o, "contactEmail"),
                    "alreadyPitched", Json.bool(o, "alreadyPitched", false),
                    "comments", Json.str(o, "comments"),
                    "employeeID", Json.lng(o, "owner", 0),
                    "imageId", 0,
                    "citysPresentIn", Json.strings(o, "cities"),
                    "locationPresentIn", Json.strings(o, "locations"),
                    "leadType", 0,
                    "_owner", Json.lng(o, "owner", 0),
                    "_status", Json.str(o, "status") == null ? "ongoing" : Json.str(o, "status"),
                    "_createdOn", created,
                    "_timeline", new JsonArray());
            // The seed lists the history oldest first; the timeline is kept newest first.
            for (JsonElement te : Json.array(o, "timeline")) {
                JsonObject t = te.getAsJsonObject();
                addChange(lead, "_timeline", seedTime(t), Json.str(t, "message"), Json.lng(t, "userId", 0));
            }
            leads.put(id, lead);
        }

        for (JsonElement e : Json.array(seed, "commissions")) {
            JsonObject o = e.getAsJsonObject();
            long id = Json.lng(o, "id", 0);
            seen("commission", id);
            double full = Json.dbl(o, "amountFull", 0);
            double pct = Json.dbl(o, "percentage", 0);
            long alloted = seedTime(o);
            JsonObject c = Json.obj(
                    "commissionId", id,
                    "sc_id", Json.lng(o, "scId", 0),
                    "nthTransaction", o.has("nthTransaction") ? Json.lng(o, "nthTransaction", 0) : null,
                    "amount_calculated", o.has("amount") ? Json.dbl(o, "amount", 0) : Math.round(full * pct) / 100.0,
                    "amount_full", full,
                    "commissionPercentage", pct,
                    "tableName", Json.str(o, "tableName"),
                    "entityId", Json.lng(o, "entityId", 0),
                    "applicable", Json.bool(o, "applicable", true),
                    "paid", Json.bool(o, "paid", false),
                    "extraData", Json.str(o, "extraData"),
                    "comment", Json.str(o, "comment"),
                    "moreDetails", Json.child(o, "moreDetails"),
                    "allotedOnDate", fmt(alloted),
                    "issuesRaised", new JsonArray(),
                    "changesDetails", new JsonArray(),
                    "_allotedOn", alloted);
            addChange(c, "changesDetails", alloted, "Commission alloted", 0);
            commissions.put(id, c);
        }

        for (JsonElement e : Json.array(seed, "businesses")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("_date", seedTime(o));
            businesses.add(o);
            seen("sc", Json.lng(o, "scId", 0));
        }

        for (JsonElement e : Json.array(seed, "promoContent")) promo.add(e.getAsJsonObject());

        JsonObject nt = Json.child(seed, "notificationTopics");
        topics.addAll(Json.strings(nt, "sendTo"));
        for (JsonElement e : Json.array(nt, "callToAction")) {
            JsonObject o = e.getAsJsonObject();
            callToActions.put(Json.str(o, "name"), Json.integer(o, "type", 39217));
        }
    }

    /** "daysAgo": n (from the server's start) or "date": "yyyy-MM-dd"; else the start time. */
    long seedTime(JsonObject o) {
        if (o.has("daysAgo")) return startTime - (long) (Json.dbl(o, "daysAgo", 0) * DAY);
        String date = Json.text(o, "date");
        if (date != null) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date).getTime();
            } catch (ParseException ignored) {
                // fall through to the start time
            }
        }
        return startTime;
    }

    /** Puts a ChangesTracker first in o[key] (kept newest first). */
    static void addChange(JsonObject o, String key, long when, String message, long userId) {
        JsonArray updated = new JsonArray();
        updated.add(Json.obj("changeOnDate", fmt(when), "message", message, "userId", userId));
        updated.addAll(Json.array(o, key));
        o.add(key, updated);
    }

    // ------------------------------------------------------------------ shapes of the app's models

    /** LoginDetails */
    JsonObject loginDetails(Account a) {
        return Json.obj("sc_id", a.id, "hash", a.hash, "uniqueReferalCode", a.referralCode,
                "type", a.type, "pic", a.pic, "name", a.name);
    }

    /** City {cityId, name, citysPresentIn, locations:[{locationName}]} */
    JsonObject city(JsonObject c) {
        JsonArray locations = new JsonArray();
        for (String l : Json.strings(c, "locations")) locations.add(Json.obj("locationName", l));
        List<String> present = new ArrayList<>();
        present.add(Json.str(c, "name"));
        return Json.obj("cityId", Json.lng(c, "id", 0), "name", Json.str(c, "name"),
                "citysPresentIn", present, "locations", locations);
    }

    /** NeedIndustry {need_id, needIndustry, needType, needSectors:[NeedSector]} */
    JsonObject industry(JsonObject i) {
        String type = Json.str(i, "needType") == null ? "All" : Json.str(i, "needType");
        JsonArray sectorArray = new JsonArray();
        for (JsonElement se : Json.array(i, "sectors")) {
            JsonObject s = se.getAsJsonObject();
            sectorArray.add(Json.obj("sector_id", Json.lng(s, "id", 0), "needSector", Json.str(s, "name"), "needType", type));
        }
        return Json.obj("need_id", Json.lng(i, "id", 0), "needIndustry", Json.str(i, "name"),
                "needType", type, "needSectors", sectorArray);
    }

    int leadsOfNeed(long needId, String status) {
        int n = 0;
        for (JsonObject l : leads.values()) {
            if (Json.lng(l, "sharedNeedID", 0) == needId && Json.integer(l, "leadType", 0) == 0
                    && (status == null || status.equals(Json.str(l, "_status")))) n++;
        }
        return n;
    }

    /** NeedModel of a seeded need (its matchID is its id: the app opens needs by matchID). */
    JsonObject needModel(JsonObject n) {
        long id = Json.lng(n, "id", 0);
        long sectorId = Json.lng(n, "sectorId", 0);
        JsonObject sector = sectors.get(sectorId);
        int shared = leadsOfNeed(id, null);
        int closed = leadsOfNeed(id, "completed") + leadsOfNeed(id, "paid");
        JsonObject dynamic = Json.obj(
                "partnerName", Json.str(n, "partnerName"),
                "isNeedActive", Json.bool(n, "active", true),
                "needIndustry", sector == null ? "General" : Json.str(sector, "industryName"),
                "needSector", sector == null ? "General" : Json.str(sector, "name"),
                "needType", Json.str(n, "needType"),
                "scId", Json.lng(n, "partnerId", 0),
                "citysPresentIn", Json.strings(n, "cities"),
                "headquarterCity", Json.str(n, "headquarterCity"));
        return Json.obj(
                "needID", id,
                "industryID", sector == null ? 0 : Json.lng(sector, "industryId", 0),
                "sectorID", sectorId,
                "sharedBySCID", Json.lng(n, "partnerId", 0),
                "matchID", id,
                "needDescription", Json.str(n, "description"),
                "emailShareWith", 0,
                "expectedCommission", Json.dbl(n, "expectedCommission", 0),
                "needEmailSharedWith", new JsonArray(),
                "matchDateTime", Json.lng(n, "_date", 0),
                "matchCriteria", "sector",
                "status", Json.bool(n, "active", true) ? 1 : 0,
                "tat", Json.lng(n, "tat", 0),
                "numOfLeadsShared", shared,
                "strikeRatePercentage", shared == 0 ? 0 : Math.round(1000.0 * closed / shared) / 10.0,
                "dynamicProperties", dynamic,
                "partnerID", Json.lng(n, "partnerId", 0));
    }

    /** LeadModel: the need's info for the lead form. */
    JsonObject leadModel(JsonObject n) {
        long sectorId = Json.lng(n, "sectorId", 0);
        JsonObject sector = sectors.get(sectorId);
        return Json.obj(
                "needId", Json.lng(n, "id", 0),
                "needType", Json.str(n, "needType"),
                "needDescription", Json.str(n, "description"),
                "companyProfile", Json.str(n, "companyProfile"),
                "needSector", sector == null ? "General" : Json.str(sector, "name"),
                "needIndustry", sector == null ? "General" : Json.str(sector, "industryName"),
                "citiesPresentIn", Json.strings(n, "cities"),
                "pointOfContact", Json.strings(n, "pointOfContact"),
                "needSharedOn", fmt(Json.lng(n, "_date", 0)),
                "tat", Json.lng(n, "tat", 0),
                "expectedCommission", Json.dbl(n, "expectedCommission", 0),
                "needStatus", Json.bool(n, "active", true),
                "scId", Json.lng(n, "partnerId", 0));
    }

    List<JsonObject> commissionsOf(String table, long entityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : commissions.values()) {
            if (table.equalsIgnoreCase(String.valueOf(Json.str(c, "tableName"))) && Json.lng(c, "entityId", 0) == entityId)
                out.add(c);
        }
        return out;
    }

    /** LeadObject: a stored lead as the lists and the status screen show it. */
    JsonObject leadObject(JsonObject lead) {
        long leadId = Json.lng(lead, "leadID", 0);
        JsonObject need = needs.get(Json.lng(lead, "sharedNeedID", 0));
        long sectorId = need == null ? 0 : Json.lng(need, "sectorId", 0);
        String sector = need == null || sectorName(sectorId) == null ? "General" : sectorName(sectorId);
        String industry = need == null || industryOfSector(sectorId) == null ? "General" : industryOfSector(sectorId);
        String status = Json.str(lead, "_status");
        List<JsonObject> leadCommissions = new ArrayList<>();
        for (JsonObject c : commissionsOf("lead", leadId)) {
            if (Json.lng(c, "sc_id", 0) == Json.lng(lead, "_owner", 0)) leadCommissions.add(c); // the submitter's share
        }
        double amount = 0;
        boolean anyPaid = false;
        for (JsonObject c : leadCommissions) {
            if (Json.bool(c, "applicable", true)) amount += Json.dbl(c, "amount_calculated", 0);
            anyPaid |= Json.bool(c, "paid", false);
        }
        if (leadCommissions.isEmpty() && need != null) amount = Json.dbl(need, "expectedCommission", 0);
        Account owner = accounts.get(Json.lng(lead, "_owner", 0));
        JsonObject referrerInfo = owner == null ? null : Json.obj("name", owner.name, "sc_id", owner.id,
                "email", owner.email, "contactNumber", owner.contactNumber, "referrerId", owner.referrerId);
        List<String> locations = Json.strings(lead, "locationPresentIn");
        List<String> matching = new ArrayList<>();
        matching.add(sector);
        List<String> matchingIndustry = new ArrayList<>();
        matchingIndustry.add(industry);
        return Json.obj(
                "matchID", need == null ? 0 : Json.lng(need, "id", 0),
                "leadID", leadId,
                "needID", Json.lng(lead, "sharedNeedID", 0),
                "employeeID", Json.lng(lead, "_owner", 0),
                "basePartnerID", need == null ? 0 : Json.lng(need, "partnerId", 0),
                "basePartnerName", need == null ? null : Json.str(need, "partnerName"),
                "basePartnerHeadquarterCity", need == null ? null : Json.str(need, "headquarterCity"),
                "needType", need == null ? null : Json.str(need, "needType"),
                "needDescription", need == null ? "" : Json.str(need, "description"),
                "sector", sector,
                "industry", industry,
                "comments", Json.str(lead, "comments"),
                "matchingClientName", Json.str(lead, "clientName") == null ? "" : Json.str(lead, "clientName"),
                "matchingPartnerHeadquarterCity", Json.str(lead, "headQuarterCity") == null ? "" : Json.str(lead, "headQuarterCity"),
                "matchingPartnerCities", Json.strings(lead, "citysPresentIn"),
                "locationPresentIn", locations,
                "matchingSector", matching,
                "matchingIndustry", matchingIndustry,
                "needPlacedOn", need == null ? null : fmt(Json.lng(need, "_date", 0)),
                "clientIntroducedOn", fmt(Json.lng(lead, "_createdOn", 0)),
                "onboardedOn", "ongoing".equals(status) ? null : fmt(Json.lng(lead, "_createdOn", 0)),
                "scCommissionStatus", anyPaid ? "paid" : leadCommissions.isEmpty() ? "NA" : "pending",
                "commissions", pubList(leadCommissions),
                "timeline", Json.array(lead, "_timeline").deepCopy(),
                "onboarded", !"ongoing".equals(status),
                "rejectTionStatus", 0,
                "rejectedOn", 0,
                "contactPersonName", Json.str(lead, "contactPersonName"),
                "contactNumber", Json.str(lead, "contactNumber"),
                "alreadyPitched", Json.bool(lead, "alreadyPitched", false),
                "geoCoordinates", Json.str(lead, "geoCoordinates"),
                "geoAddress", Json.str(lead, "geoAddress"),
                "imagePath", Json.str(lead, "imagePath"),
                "imageId", Json.lng(lead, "imageId", 0),
                "viewMore", true,
                "leadType", Json.integer(lead, "leadType", 0),
                "commission", amount,
                "referrerInfo", referrerInfo);
    }

    static JsonArray pubList(Collection<JsonObject> list) {
        return Json.pubAll(list);
    }

    // ------------------------------------------------------------------ the business directory

    /**
     * Seeded businesses and onboarded clients, in one form: {scId, name, contactPersonName,
     * contactNumber, cities, locations, companyProfile, supply, demand, promising, onBoardedOn,
     * onBoardedBy, referredBy}.
     */
    List<JsonObject> directory() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : businesses) {
            out.add(Json.obj("scId", Json.lng(b, "scId", 0), "name", Json.str(b, "name"),
                    "contactPersonName", Json.str(b, "contactPersonName"), "contactNumber", Json.str(b, "contactNumber"),
                    "cities", Json.strings(b, "cities"), "locations", Json.strings(b, "locations"),
                    "companyProfile", Json.str(b, "companyProfile"),
                    "supply", Json.longs(b, "supplySectors"), "demand", Json.longs(b, "demandSectors"),
                    "promising", Json.longs(b, "promisingSectors"),
                    "onBoardedOn", Json.lng(b, "_date", 0), "onBoardedBy", Json.lng(b, "onboardedBy", 0),
                    "referredBy", Json.lng(b, "referredBy", 0), "type", "business"));
        }
        for (JsonObject p : partners.values()) {
            out.add(Json.obj("scId", Json.lng(p, "sc_id", 0), "name", Json.str(p, "partnerName"),
                    "contactPersonName", Json.str(p, "contactPersonName"), "contactNumber", Json.str(p, "contactNumber"),
                    "cities", Json.strings(p, "citysPresentIn"), "locations", Json.strings(p, "locationPresentIn"),
                    "companyProfile", Json.str(p, "comments"),
                    "supply", Json.longs(p, "supplyNeed"), "demand", Json.longs(p, "demandNeed"),
                    "promising", Json.longs(p, "promissingNeed"),
                    "onBoardedOn", Json.lng(p, "onBoardedOn", 0), "onBoardedBy", Json.lng(p, "onboardedBy", 0),
                    "referredBy", Json.lng(p, "referredBy", 0), "type", "special_partner"));
        }
        return out;
    }

    /** BusinessNeed list of a directory entry. */
    JsonArray businessNeeds(JsonObject entry) {
        JsonArray out = new JsonArray();
        long scId = Json.lng(entry, "scId", 0);
        String[][] kinds = {{"supply", "Supply-need"}, {"demand", "Demand-need"}, {"promising", "Promising-need"}};
        int i = 0;
        for (String[] kind : kinds) {
            for (Long sectorId : Json.longs(entry, kind[0])) {
                JsonObject s = sectors.get(sectorId);
                i++;
                out.add(Json.obj("id", scId * 100 + i,
                        "needIndustryID", s == null ? 0 : Json.lng(s, "industryId", 0),
                        "needSectorID", sectorId, "scId", scId, "needType", kind[1],
                        "needAssignedOn", Json.lng(entry, "onBoardedOn", 0),
                        "needPlacedBy", Json.lng(entry, "onBoardedBy", 0),
                        "industryName", s == null ? "General" : Json.str(s, "industryName"),
                        "sectorName", s == null ? "Sector " + sectorId : Json.str(s, "name"),
                        "partnerName", Json.str(entry, "name"), "changes", null, "active", true));
            }
        }
        return out;
    }

    /** BasicBusinessObject {companyInformation, businessNeeds} */
    JsonObject basicBusiness(JsonObject entry, boolean withNeeds) {
        return Json.obj("companyInformation", Json.obj("partnerName", Json.str(entry, "name"), "sc_id", Json.lng(entry, "scId", 0)),
                "businessNeeds", withNeeds ? businessNeeds(entry) : new JsonArray());
    }

    /** BusinessModel of one directory entry. */
    JsonObject businessModel(JsonObject entry) {
        long scId = Json.lng(entry, "scId", 0);
        Set<Long> supply = Json.longs(entry, "supply");
        Set<Long> demand = Json.longs(entry, "demand");
        List<String> supplyNames = new ArrayList<>();
        for (Long id : supply) supplyNames.add(sectorName(id) == null ? "Sector " + id : sectorName(id));
        List<String> demandNames = new ArrayList<>();
        for (Long id : demand) demandNames.add(sectorName(id) == null ? "Sector " + id : sectorName(id));
        Set<String> industryNames = new LinkedHashSet<>();
        Set<Long> all = new LinkedHashSet<>(supply);
        all.addAll(demand);
        for (Long id : all) {
            if (industryOfSector(id) != null) industryNames.add(industryOfSector(id));
        }
        return Json.obj(
                "scId", scId,
                "drateMexProfile", Json.obj("scId", scId, "type", Json.str(entry, "type"),
                        "onBoardedOn", Json.lng(entry, "onBoardedOn", 0), "onBoardedBy", Json.lng(entry, "onBoardedBy", 0)),
                "referrDetails", Json.obj("scId", scId, "referrerType", "user",
                        "referrerId", Json.lng(entry, "referredBy", 0), "referrerBonus", 0),
                "companyInformation", Json.obj("partnerName", Json.str(entry, "name"), "sc_id", scId),
                "registarionDetails", new JsonObject(),
                "bankDetails", new JsonObject(),
                "arrangementDetails", Json.obj("scId", scId),
                "companyAnalysis", Json.obj("scId", scId,
                        "companyProfile", Json.str(entry, "companyProfile") == null ? "" : Json.str(entry, "companyProfile"),
                        "noNameCompanyProfile", "", "assignedIndustryBusiness", industryNames,
                        "assignedSectorBusiness", all, "supplyNeeds", supplyNames, "demandNeeds", demandNames),
                "addressDetails", new JsonObject(),
                "updateHistory", null,
                "businessNeeds", businessNeeds(entry));
    }

    // ------------------------------------------------------------------ notifications

    /** Stores an SCNotification for one recipient. */
    JsonObject notify(long recipient, int type, String title, String message, long entityId, String channel, String payload) {
        long id = nextId("notification");
        long when = now();
        JsonObject n = Json.obj("notificationID", id, "type", type, "tittle", title, "message", message,
                "sc_id", recipient, "sentOn", when, "clicked", false, "smallImageUrl", null, "bigImageUrl", null,
                "channel", channel, "entityID", entityId, "payload", payload, "extraData", null, "sentOnDate", fmt(when));
        notifications.put(id, n);
        return n;
    }

    /** The account types a topic or banner filter reaches (empty = nobody known). */
    static Set<Integer> typesOf(String token) {
        Set<Integer> out = new LinkedHashSet<>();
        String t = token == null ? "" : token.trim().toLowerCase();
        switch (t) {
            case "":
            case "all":
            case "generic":
            case "everyone":
                for (int i = 1; i <= 5; i++) out.add(i);
                break;
            case "all-ba":
            case "ba":
            case "2":
                out.add(BA);
                break;
            case "all-employee":
            case "employee":
            case "employees":
                // Employees and admins subscribe to "all-employee" (SplashScreen, LoginActivity).
                out.add(EMPLOYEE);
                out.add(ADMIN);
                break;
            case "1":
                out.add(EMPLOYEE);
                break;
            case "all-admin":
            case "admin":
            case "admins":
            case "4":
                out.add(ADMIN);
                break;
            case "business":
            case "3":
                out.add(BUSINESS);
                break;
            case "special_partner":
            case "special-partner":
            case "5":
                out.add(SPECIAL_PARTNER);
                break;
            default:
                break;
        }
        return out;
    }

    /** Whether a filter ("all", "all-ba, admin", "2,4" ...) lets a viewer of that type see an item. */
    static boolean visibleTo(String filter, Account viewer) {
        if (filter == null || filter.trim().isEmpty()) return true;
        for (String token : filter.split("[,;]")) {
            Set<Integer> types = typesOf(token);
            if (types.size() == 5) return true;
            if (viewer != null && types.contains(viewer.type)) return true;
        }
        return false;
    }
}
