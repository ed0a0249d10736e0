/*
 * Stand-in for the plantation web service and the SMS gateway, which can't be had here. Plain JDK,
 * one file: `java stubs/server/app/bradarel/stub/StandInServer.java [port]` (default 8089) from the
 * project root. It answers every endpoint the app calls, from a store seeded by stubs/seed.json and
 * changed by the requests while it runs. Sent SMS are printed and listed at GET /sms.
 */
package app.bradarel.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StandInServer {
    private static final String SERVICE = "/PlantationService.svc/";
    private static final String SMS = "/rest/services/sendSMS/sendGroupSms";
    private static final SimpleDateFormat CREATED_ON = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);

    private final HttpServer http;
    private final List<Map<String, Object>> users;
    private final List<Map<String, Object>> places;
    private final List<Map<String, Object>> sites;
    private final List<Map<String, Object>> siteImages;
    private final List<Map<String, Object>> species;
    private final List<Map<String, Object>> nurseries;
    private final List<Map<String, Object>> stock;
    private final List<Map<String, Object>> locations;
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<Map<String, Object>> sms = new ArrayList<>();
    private int nextId = 1000;

    @SuppressWarnings("unchecked")
    public StandInServer(int port, Path stubs) throws IOException {
        Map<String, Object> seed = (Map<String, Object>) new Json(Files.readString(stubs.resolve("seed.json"))).value();
        users = (List<Map<String, Object>>) seed.get("users");
        places = (List<Map<String, Object>>) seed.get("places");
        sites = (List<Map<String, Object>>) seed.get("sites");
        siteImages = (List<Map<String, Object>>) seed.get("siteImages");
        species = (List<Map<String, Object>>) seed.get("species");
        nurseries = (List<Map<String, Object>>) seed.get("nurseries");
        stock = (List<Map<String, Object>>) seed.get("stock");
        locations = (List<Map<String, Object>>) seed.get("locations");
        for (Map<String, Object> image : siteImages) {
            Map<String, Object> site = find(sites, "Id", image.get("SiteId"));
            images.put("/PlantationImage/Department/" + site.get("DepartmentId") + "/" + site.get("DistrictCode") + "/"
                    + site.get("Id") + "/" + image.get("ImageUrl"), Files.readAllBytes(stubs.resolve("photos").resolve((String) image.get("ImageUrl"))));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089, Paths.get("stubs"));
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Messages sent through the SMS gateway, oldest first: mobileNos and message. */
    public synchronized List<Map<String, Object>> messages() {
        return new ArrayList<>(sms);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        Object answer;
        try {
            if (path.startsWith(SERVICE)) {
                String[] parts = path.substring(SERVICE.length()).split("/");
                for (int i = 0; i < parts.length; i++) {
                    parts[i] = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
                }
                answer = service(parts, body.length == 0 ? null : new Json(new String(body, StandardCharsets.UTF_8)).value());
            } else if (path.equals(SMS)) {
                answer = sendSms(query(exchange.getRequestURI().getRawQuery()));
            } else if (path.equals("/sms")) {
                answer = sms;
            } else if (images.containsKey(exchange.getRequestURI().getPath())) {
                send(exchange, 200, "image/jpeg", images.get(exchange.getRequestURI().getPath()));
                return;
            } else {
                answer = null;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            values.put(eq < 0 ? pair : pair.substring(0, eq),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private Object sendSms(Map<String, String> query) {
        String mobile = query.getOrDefault("mobileNos", "");
        if (!mobile.matches("\\d{10}") || query.getOrDefault("message", "").isEmpty()) {
            return Json.object("responseCode", "3002", "response", "Invalid mobile number or empty message");
        }
        sms.add(Json.object("mobileNos", mobile, "message", query.get("message")));
        System.out.println("SMS to " + mobile + ": " + query.get("message"));
        return Json.object("responseCode", "3001", "response", "Message sent");
    }

    @SuppressWarnings("unchecked")
    private Object service(String[] p, Object body) {
        switch (p[0]) {
            case "GetUserLogin": {
                Map<String, Object> user = find(users, "LoginId", p[1]);
                if (user == null) {
                    user = find(users, "MobileNo", p[1]);
                }
                String status = user == null ? "NotAlreadyRegistered" : user.get("Password").equals(p[2]) ? "ok" : "InvalidPassword";
                return Json.object("LoginResult", profile("ok".equals(status) ? user : null, status));
            }
            case "CheckUserMobileNo":
                return Json.object("CheckUserMobileNoResult", find(users, "MobileNo", p[1]) == null ? "NotRegistered" : "Success");
            case "UserRegistration": {
                Map<String, Object> request = (Map<String, Object>) body;
                String mobile = (String) request.get("Mobile");
                if (find(users, "MobileNo", mobile) != null) {
                    return Json.object("UserRegistrationResult", profile(null, "AlreadyRegistered"));
                }
                Map<String, Object> user = Json.object("UserId", String.valueOf(nextId++), "LoginId", mobile,
                        "Password", request.get("Password"), "Name", request.get("Name"), "MobileNo", mobile,
                        "Address", "", "EmailId", "", "Designation", "", "FatherName", "",
                        "DepartmentId", "0", "DistrictId", "0", "UserType", "P");
                users.add(user);
                return Json.object("UserRegistrationResult", profile(user, "Registered"));
            }
            case "ForgetPassword": {
                Map<String, Object> user = find(users, "MobileNo", p[1]);
                if (user != null) {
                    user.put("Password", p[2]);
                }
                return Json.object("ForgetPasswordResult", user == null ? "NotRegistered" : "Updated");
            }
            case "GetPlantationLocation": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> location : locations) {
                    if (location.get("UserId").equals(p[1])) {
                        long plants = 0;
                        for (Map<String, Object> count : counts(location).values()) {
                            plants += Long.parseLong((String) count.get("NoOfPlants"));
                        }
                        rows.add(Json.object("LocationId", location.get("LocationId"), "LocationName", location.get("LocationName"),
                                "NoofPlants", String.valueOf(plants), "resultStatus", "t", "resultMessage", "Data"));
                    }
                }
                return Json.object("GetPlantationLocationResult", rows.isEmpty() ? List.of(Json.object("LocationId", "",
                        "LocationName", "", "NoofPlants", "", "resultStatus", "f", "resultMessage", "NoData")) : rows);
            }
            case "GETDepartmentWiseSiteDetailsFor": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> site : sites) {
                    if (matches(site, "DistrictCode", p[1]) && matches(site, "DepartmentId", p[2]) && matches(site, "RangeId", p[4])
                            && matches(site, "TehsilCode", p[5]) && matches(site, "blockcode", p[6])) {
                        rows.add(found(site));
                    }
                }
                return Json.object("_getDepartmentWiseSiteDetailsForResult",
                        rows.isEmpty() ? List.of(Json.object("resultStatus", "f", "resultMessage", "NoData")) : rows);
            }
            case "RangeTehsilBlock": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> place : places) {
                    if (place.get("District").equals(p[1]) && (p[3].equals("1")
                            || p[3].equals("2") && "B".equals(place.get("Type")) && p[2].equals(place.get("Tehsil")))) {
                        rows.add(Json.object("Id", place.get("Id"), "Name", place.get("Name"), "Type", place.get("Type")));
                    }
                }
                return Json.object("RangeTehsilBlockResult", rows);
            }
            case "GetSpeciesList":
                return Json.object("GetSpeciesListResult", species);
            case "InsertUpdateUserLocation":
                return Json.object("InsertUpdateUserLocationResult", saveLocation((List<Map<String, Object>>) ((Map<String, Object>) body).get("UserLocation")));
            case "InsertUpdateUserSpeciesPlantsNew": {
                List<Map<String, Object>> rows = (List<Map<String, Object>>) ((Map<String, Object>) body).get("UserSpeciesPlnats");
                Map<String, Object> location = rows.isEmpty() ? null : find(locations, "LocationId", rows.get(0).get("LocationId"));
                if (location == null) {
                    return Json.object("InsertUpdateUserSpeciesPlantsNewResult", "0");
                }
                Map<String, Map<String, Object>> old = counts(location);
                Map<String, Map<String, Object>> now = new LinkedHashMap<>();
                for (Map<String, Object> row : rows) {
                    String id = (String) row.get("SpeciesId");
                    now.put(id, Json.object("NoOfPlants", row.get("NoOfPlants"),
                            "CreatedOn", old.containsKey(id) ? old.get(id).get("CreatedOn") : CREATED_ON.format(new Date())));
                }
                location.put("Counts", now);
                return Json.object("InsertUpdateUserSpeciesPlantsNewResult", "1");
            }
            case "GetUserSpeciesPlantsDetails": {
                Map<String, Object> location = find(locations, "LocationId", p[2]);
                List<Object> rows = new ArrayList<>();
                if (location != null && location.get("UserId").equals(p[1])) {
                    List<Object> imageData = new ArrayList<>();
                    for (Object name : (List<Object>) location.get("Images")) {
                        imageData.add(Json.object("ImagePath", name));
                    }
                    for (Map.Entry<String, Map<String, Object>> count : counts(location).entrySet()) {
                        rows.add(Json.object("LocationName", location.get("LocationName"), "NoofPlants", count.getValue().get("NoOfPlants"),
                                "SpeciesName", find(species, "SpeciesID", count.getKey()).get("Sp_hname"), "SpeciesId", count.getKey(),
                                "CreatedOn", count.getValue().get("CreatedOn"), "ImageData", imageData));
                    }
                }
                return Json.object("GetUserSpeciesPlantsDetailsResult", rows);
            }
            case "GetSiteImages": {
                Map<String, Object> site = find(sites, "Id", p[1]);
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> image : siteImages) {
                    if (site != null && p[1].equals(image.get("SiteId"))) {
                        rows.add(Json.object("ImageUrl", image.get("ImageUrl"), "SiteId", site.get("Id"), "LocationName", site.get("LocationNameH"),
                                "RangeName", site.get("RangeName"), "Area", site.get("Area"), "ContactPerson", site.get("ContactPerson"),
                                "Designation", site.get("InchargeDesignation"), "resultStatus", "t", "resultMessage", "Data"));
                    }
                }
                return Json.object("GetSiteImagesResult", rows);
            }
            case "GetNurseryByDistrict": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> nursery : nurseries) {
                    if (nursery.get("District_Code").equals(p[1])) {
                        rows.add(found(nursery));
                    }
                }
                return Json.object("GetNurseryByDistrictResult", rows);
            }
            case "GetSpecieswiseNurseryStock": {
                Map<String, Object> nursery = find(nurseries, "NurseryID", p[2]);
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> item : stock) {
                    if (nursery != null && nursery.get("District_Code").equals(p[1]) && item.get("NurseryID").equals(p[2])) {
                        rows.add(Json.object("DistrictName", nursery.get("DistrictName"), "GrandTotal", item.get("GrandTotal"),
                                "Nursery_hNameUnicode", nursery.get("Nursery_hNameUnicode"), "Sp_hname", item.get("Sp_hname")));
                    }
                }
                return Json.object("GetSpecieswiseNurseryStockResult", rows);
            }
            default:
                return null;
        }
    }

    /** Creates the location (LocationId "0") or updates the user's own one; "0" when it can't. */
    @SuppressWarnings("unchecked")
    private String saveLocation(List<Map<String, Object>> rows) {
        Map<String, Object> first = rows.get(0);
        Map<String, Object> location;
        if ("0".equals(first.get("LocationId"))) {
            location = Json.object("LocationId", String.valueOf(nextId++), "UserId", first.get("UserId"),
                    "Images", new ArrayList<>(), "Counts", new LinkedHashMap<>());
            locations.add(location);
        } else {
            location = find(locations, "LocationId", first.get("LocationId"));
            if (location == null || !location.get("UserId").equals(first.get("UserId"))) {
                return "0";
            }
        }
        location.put("LocationName", first.get("LocationName"));
        location.put("LocationLat", first.get("LocationLat"));
        location.put("LocationLong", first.get("LocationLong"));
        if ("2".equals(first.get("Action"))) {
            location.put("Counts", new LinkedHashMap<>());
        }
        for (Map<String, Object> row : rows) {
            String image = (String) row.get("Image");
            if (image != null && !image.isEmpty()) {
                List<Object> names = (List<Object>) location.get("Images");
                String name = "IMG_" + location.get("LocationId") + "_" + (names.size() + 1) + ".jpg";
                images.put("/PlantationImage/UserSpecies/" + location.get("UserId") + "/" + location.get("LocationId") + "/" + name,
                        Base64.getMimeDecoder().decode(image));
                names.add(name);
            }
        }
        return (String) location.get("LocationId");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> counts(Map<String, Object> location) {
        return (Map<String, Map<String, Object>>) location.get("Counts");
    }

    /** A copy of a stored row as an answer row, with the result keys of a found one. */
    private static Map<String, Object> found(Map<String, Object> row) {
        Map<String, Object> answer = new LinkedHashMap<>(row);
        answer.put("resultStatus", "t");
        answer.put("resultMessage", "Data");
        return answer;
    }

    private static Map<String, Object> profile(Map<String, Object> user, String status) {
        Map<String, Object> result = Json.object("resultStatus", status);
        for (String key : new String[]{"UserId", "Name", "MobileNo", "Address", "EmailId", "Designation", "FatherName",
                "DepartmentId", "DistrictId", "UserType"}) {
            result.put(key, user == null ? "" : user.get(key));
        }
        return result;
    }

    /** A filter value "0" matches every row; numbers in the seed compare by their text. */
    private static boolean matches(Map<String, Object> row, String key, String value) {
        return "0".equals(value) || value.equals(String.valueOf(row.get(key)));
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String key, Object value) {
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** A small JSON reader (objects, arrays, strings, numbers, true, false, null) and writer. */
    static class Json {
        private final String text;
        private int at;

        Json(String text) {
            this.text = text;
        }

        static Map<String, Object> object(Object... keysAndValues) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                map.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return map;
        }

        Object value() {
            skip();
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                at++;
                while (skip() != '}') {
                    String key = string();
                    skip();
                    at++;
                    map.put(key, value());
                    if (skip() == ',') {
                        at++;
                    }
                }
                at++;
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                at++;
                while (skip() != ']') {
                    list.add(value());
                    if (skip() == ',') {
                        at++;
                    }
                }
                at++;
                return list;
            }
            if (c == '"') {
                return string();
            }
            int start = at;
            while (at < text.length() && ",}] \t\r\n".indexOf(text.charAt(at)) < 0) {
                at++;
            }
            String word = text.substring(start, at);
            switch (word) {
                case "true":
                    return true;
                case "false":
                    return false;
                case "null":
                    return null;
                default:
                    return word.matches("-?\\d+") ? (Object) Long.parseLong(word) : (Object) Double.parseDouble(word);
            }
        }

        private char skip() {
            while (Character.isWhitespace(text.charAt(at))) {
                at++;
            }
            return text.charAt(at);
        }

        private String string() {
            StringBuilder out = new StringBuilder();
            at++;
            for (char c = text.charAt(at++); c != '"'; c = text.charAt(at++)) {
                if (c == '\\') {
                    char e = text.charAt(at++);
                    if (e == 'u') {
                        out.append((char) Integer.parseInt(text.substring(at, at + 4), 16));
                        at += 4;
                    } else {
                        out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
                    }
                } else {
                    out.append(c);
                }
            }
            return out.toString();
        }

        static String write(Object value) {
            if (value instanceof Map) {
                StringBuilder out = new StringBuilder("{");
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    out.append(out.length() > 1 ? "," : "").append(write(entry.getKey())).append(':').append(write(entry.getValue()));
                }
                return out.append('}').toString();
            }
            if (value instanceof List) {
                StringBuilder out = new StringBuilder("[");
                for (Object item : (List<?>) value) {
                    out.append(out.length() > 1 ? "," : "").append(write(item));
                }
                return out.append(']').toString();
            }
            if (value instanceof String) {
                StringBuilder out = new StringBuilder("\"");
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                return out.append('"').toString();
            }
            return String.valueOf(value);
        }
    }
}
