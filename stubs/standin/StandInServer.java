/*
 * Stand-in for the app's three servers (the CRM, the scheduling service and the delegate service),
 * which can't be reached here: one small HTTP server on a loopback port that answers from the records
 * it holds, seeded from a JSON file (seed.json beside this file), in the shapes the app parses.
 * WebserviceConnector sends every url here when the system property "pros.server" names this server.
 */
package standin;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class StandInServer {

    /** Labels a CRM module can't take a record without, and the label no two of its records share. */
    private static final Map<String, List<String>> MANDATORY = new LinkedHashMap<>();
    private static final Map<String, String> UNIQUE = new LinkedHashMap<>();
    /** The delegate services this server knows, each with the body fields it can't do without. */
    private static final Map<String, List<String>> SERVICES = new LinkedHashMap<>();

    static {
        MANDATORY.put("CustomModule1", Arrays.asList("Email", "Last Name"));
        MANDATORY.put("CustomModule4", Arrays.asList("Acuity Id"));
        UNIQUE.put("CustomModule1", "Email");
        UNIQUE.put("CustomModule4", "Acuity Id");
        SERVICES.put("SendSms", Arrays.asList("phonenumber", "bodyText"));
        SERVICES.put("iForgotPassword", Arrays.asList("Emailval"));
    }

    private final ObjectMapper mapper = new ObjectMapper();
    /**
     * Keeps every record only in memory and seeds it again from the file at each start, so writes
     * are lost on stop, unlike the real services, which keep them.
     */
    private final Map<String, List<Map<String, String>>> modules = new LinkedHashMap<>();
    private final List<Map<String, Object>> appointments = new ArrayList<>();
    private final List<Map<String, Object>> outbox = new ArrayList<>();
    private final List<String> replies = new ArrayList<>();
    private final HttpServer server;
    private long nextId = 9000;

    private StandInServer(File seed) throws IOException {
        Map<String, Object> data = mapper.readValue(seed, new TypeReference<Map<String, Object>>() {
        });
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (entry.getKey().equals("appointments")) {
                for (Object appointment : (List<?>) entry.getValue()) {
                    appointments.add(toAppointment(new LinkedHashMap<>((Map<String, Object>) appointment)));
                }
            } else {
                List<Map<String, String>> records = new ArrayList<>();
                for (Object record : (List<?>) entry.getValue()) {
                    records.add(new LinkedHashMap<>((Map<String, String>) record));
                }
                modules.put(entry.getKey(), records);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free loopback port with the records of the seed file. */
    public static StandInServer start(File seed) throws IOException {
        StandInServer standIn = new StandInServer(seed);
        standIn.server.start();
        return standIn;
    }

    /** The value for the "pros.server" property. */
    public String url() {
        InetAddress address = server.getAddress().getAddress();
        String host = address instanceof Inet6Address ? "[" + address.getHostAddress() + "]" : address.getHostAddress();
        return "http://" + host + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The texts and password mails sent so far: each the service's name and the posted body. */
    public synchronized List<Map<String, Object>> getOutbox() {
        return new ArrayList<>(outbox);
    }

    /** The bodies of the replies sent so far. */
    public synchronized List<String> getReplies() {
        return new ArrayList<>(replies);
    }

    /** The records of a CRM module now. */
    public synchronized List<Map<String, String>> getRecords(String module) {
        return new ArrayList<>(records(module));
    }

    /** Fills in the dates of a seeded appointment, which the seed gives as days from today. */
    private static Map<String, Object> toAppointment(Map<String, Object> seed) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, ((Number) seed.remove("inDays")).intValue());
        Calendar created = Calendar.getInstance();
        created.add(Calendar.DAY_OF_MONTH, -((Number) seed.remove("createdDaysAgo")).intValue());
        String date = new SimpleDateFormat("MMMM d, yyyy", Locale.US).format(day.getTime());
        try {
            Date time = new SimpleDateFormat("MMMM d, yyyy h:mma", Locale.US).parse(date + " " + seed.get("time"));
            seed.put("datetime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(time));
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad time in seed: " + seed.get("time"), e);
        }
        seed.put("date", date);
        seed.put("dateCreated", new SimpleDateFormat("MMMM d, yyyy", Locale.US).format(created.getTime()));
        return seed;
    }

    private List<Map<String, String>> records(String module) {
        List<Map<String, String>> records = modules.get(module);
        if (records == null) {
            records = new ArrayList<>();
            modules.put(module, records);
        }
        return records;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        readParams(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            readParams(new String(body, StandardCharsets.UTF_8), params);
        }
        String path = exchange.getRequestURI().getPath();
        Object reply;
        int status = 200;
        try {
            if (path.startsWith("/crm/private/json/")) {
                String[] parts = path.substring("/crm/private/json/".length()).split("/");
                reply = crm(parts[0], parts[1], params, path);
            } else if (path.endsWith("/api/v1/appointments")) {
                reply = appointments(params);
            } else if (path.endsWith("ContactAppService.php")) {
                reply = delegate(params.get("Service"), mapper.readValue(body, new TypeReference<Map<String, Object>>() {
                }));
            } else {
                status = 404;
                reply = Collections.singletonMap("error", "Not found: " + path);
            }
        } catch (Exception e) {
            status = 400;
            reply = Collections.singletonMap("error", String.valueOf(e));
        }
        byte[] out = mapper.writeValueAsBytes(reply);
        replies.add(new String(out, StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        OutputStream stream = exchange.getResponseBody();
        stream.write(out);
        stream.close();
    }

    /** Records a known service's call that carries all it needs in the outbox; fails any other. */
    private Object delegate(String service, Map<String, Object> body) {
        List<String> needed = SERVICES.get(service);
        if (needed == null) {
            return Collections.singletonMap("status", "failed");
        }
        for (String field : needed) {
            if (body.get(field) == null || body.get(field).toString().trim().isEmpty()) {
                return Collections.singletonMap("status", "failed");
            }
        }
        // Sends no text or mail: a call that passes the checks is only recorded in the outbox,
        // unlike the delegate service, which carries it out.
        Map<String, Object> sent = new LinkedHashMap<>();
        sent.put("service", service);
        sent.put("body", body);
        outbox.add(sent);
        return Collections.singletonMap("status", "success");
    }

    private Object crm(String module, String method, Map<String, String> params, String uri) throws Exception {
        switch (method) {
            case "getRecords":
                return rows(module, records(module), null, uri);
            case "searchRecords":
                return rows(module, search(module, params.get("criteria")), null, uri);
            case "getSearchRecordsByPDC": {
                List<Map<String, String>> found = new ArrayList<>();
                for (Map<String, String> record : records(module)) {
                    for (Map.Entry<String, String> field : record.entrySet()) {
                        if (field.getKey().equalsIgnoreCase(params.get("searchColumn")) && field.getValue().equalsIgnoreCase(params.get("searchValue"))) {
                            found.add(record);
                        }
                    }
                }
                String columns = params.get("selectColumns");
                List<String> select = columns == null ? null
                        : Arrays.asList(columns.substring(columns.indexOf('(') + 1, columns.lastIndexOf(')')).split(","));
                return rows(module, found, select, uri);
            }
            case "insertRecords":
                return insert(module, xmlRow(params.get("xmlData")), uri);
            case "updateRecords":
                return update(module, params.get("id"), xmlRow(params.get("xmlData")), uri);
            case "deleteRecords": {
                Map<String, String> record = byId(module, params.get("id"));
                if (record == null) {
                    return error(4103, "Record does not exist", uri);
                }
                records(module).remove(record);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("code", "5000");
                result.put("message", "Record Id(s) : " + params.get("id") + ",deleted successfully");
                return response("result", result, uri);
            }
            default:
                return error(4000, "Unknown method " + method, uri);
        }
    }

    private Map<String, String> byId(String module, String id) {
        for (Map<String, String> record : records(module)) {
            if (record.get(idLabel(module)).equals(id)) {
                return record;
            }
        }
        return null;
    }

    private static String idLabel(String module) {
        return module.toUpperCase(Locale.US) + "_ID";
    }

    /** Records matching every "(Label:value)" of the criteria, joined by AND. */
    private List<Map<String, String>> search(String module, String criteria) {
        String trimmed = criteria.replaceAll("^\\(+", "").replaceAll("\\)+$", "");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> record : records(module)) {
            boolean all = true;
            for (String condition : trimmed.split("\\)AND\\(")) {
                int colon = condition.indexOf(':');
                all &= condition.substring(colon + 1).equals(record.get(condition.substring(0, colon)));
            }
            if (all) {
                found.add(record);
            }
        }
        return found;
    }

    private Object insert(String module, Map<String, String> row, String uri) {
        for (String label : MANDATORY.getOrDefault(module, Collections.<String>emptyList())) {
            if (row.get(label) == null || row.get(label).trim().isEmpty()) {
                return error(4401, "Unable to populate data, please check if mandatory value is entered correctly.", uri);
            }
        }
        String unique = UNIQUE.get(module);
        for (Map<String, String> record : records(module)) {
            if (unique != null && row.get(unique).equalsIgnoreCase(record.get(unique))) {
                return error(4819, "Duplicate record", uri);
            }
        }
        Map<String, String> record = new LinkedHashMap<>();
        record.put(idLabel(module), String.valueOf(nextId++));
        record.putAll(row);
        records(module).add(record);
        return written("Record(s) added successfully", record, module, uri);
    }

    private Object update(String module, String id, Map<String, String> row, String uri) {
        Map<String, String> record = byId(module, id);
        if (record == null) {
            return error(4103, "Record does not exist", uri);
        }
        record.putAll(row);
        return written("Record(s) updated successfully", record, module, uri);
    }

    private Object written(String message, Map<String, String> record, String module, String uri) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("message", message);
        result.put("recorddetail", Collections.singletonMap("FL", Arrays.asList(
                fl("Id", record.get(idLabel(module))))));
        return response("result", result, uri);
    }

    /** A module's rows: a list for several, a single object for one, "nodata" for none. */
    private Object rows(String module, List<Map<String, String>> records, List<String> select, String uri) {
        if (records.isEmpty()) {
            Map<String, Object> nodata = new LinkedHashMap<>();
            nodata.put("code", "4422");
            nodata.put("message", "There is no data to show");
            return response("nodata", nodata, uri);
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> record : records) {
            List<Object> fields = new ArrayList<>();
            for (Map.Entry<String, String> field : record.entrySet()) {
                if (select == null || select.contains(field.getKey())) {
                    fields.add(fl(field.getKey(), field.getValue()));
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("no", String.valueOf(rows.size() + 1));
            row.put("FL", fields);
            rows.add(row);
        }
        Object row = rows.size() == 1 ? rows.get(0) : rows;
        return response("result", Collections.singletonMap(module, Collections.singletonMap("row", row)), uri);
    }

    private static Map<String, Object> fl(String label, String value) {
        Map<String, Object> fl = new LinkedHashMap<>();
        fl.put("val", label);
        fl.put("content", value);
        return fl;
    }

    private static Object error(int code, String message, String uri) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        return response("error", error, uri);
    }

    private static Object response(String kind, Object content, String uri) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put(kind, content);
        response.put("uri", uri);
        return Collections.singletonMap("response", response);
    }

    /** The labels and values of the first row of an xmlData parameter. */
    private static Map<String, String> xmlRow(String xml) throws Exception {
        Element row = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
                .getElementsByTagName("row").item(0);
        Map<String, String> values = new LinkedHashMap<>();
        NodeList fields = row.getElementsByTagName("FL");
        for (int i = 0; i < fields.getLength(); i++) {
            Element field = (Element) fields.item(i);
            values.put(field.getAttribute("val"), field.getTextContent());
        }
        return values;
    }

    /** Appointments whose day is from minDate to maxDate (yyyy-MM-dd). */
    private List<Map<String, Object>> appointments(Map<String, String> params) throws ParseException {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> appointment : appointments) {
            String date = day.format(new SimpleDateFormat("MMMM d, yyyy", Locale.US).parse((String) appointment.get("date")));
            if ((params.get("minDate") == null || date.compareTo(params.get("minDate")) >= 0)
                    && (params.get("maxDate") == null || date.compareTo(params.get("maxDate")) <= 0)) {
                found.add(appointment);
            }
        }
        return found;
    }

    private static void readParams(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
