/*
 * Stand-in for the provider's service, which can't be had here (stubs/). It answers the app's
 * wscall.ApiService on 127.0.0.1 only: POST /service/<call> with a JSON body and the session's API
 * key in the Authorization header, JSON answers whose keys are the app's model fields. Its state
 * starts from standin/seed.json and changes with each write while it runs. It also serves its own
 * images and offer pages (GET /files/, /pages/) and each bill's document, made from the bill's
 * record (GET /bills/<billnumber>). The payment gateway is a billing service: it answers every
 * transaction as unpaid. Tests can hold its calls and then let them be answered, or go unanswered
 * as over a failing network.
 */
package com.norrinix.netrunclient.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ServiceStandIn {

    private static ServiceStandIn running;

    private final HttpServer server;
    private final String base;
    private final JsonObject state;
    /** API key -> user_id, one fresh key per sign-in. */
    private final Map<String, String> keys = new HashMap<>();
    /** While held, calls wait; let go, they are answered, or closed unanswered while unreachable. */
    private final Object gate = new Object();
    private boolean held;
    private boolean unreachable;

    /** Starts the stand-in once for this class loader, on 127.0.0.1 and a free port. */
    public static synchronized ServiceStandIn start() throws IOException {
        if (running == null) {
            running = new ServiceStandIn();
        }
        return running;
    }

    private ServiceStandIn() throws IOException {
        try (InputStreamReader seed = new InputStreamReader(resource("seed.json"), StandardCharsets.UTF_8)) {
            state = new JsonParser().parse(seed).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            try {
                if (!heldBack()) {
                    handle(exchange);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    /** What the app's ServiceURL._URL is set to. */
    public String serviceUrl() {
        return base + "service/";
    }

    public void hold() {
        synchronized (gate) {
            held = true;
        }
    }

    public void letGo(boolean unreachable) {
        synchronized (gate) {
            this.unreachable = unreachable;
            held = false;
            gate.notifyAll();
        }
    }

    /** Waits while held; true when the call is then to go unanswered. */
    private boolean heldBack() {
        synchronized (gate) {
            while (held) {
                try {
                    gate.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return true;
                }
            }
            return unreachable;
        }
    }

    /** The live state, for tests to read what the service holds. */
    public synchronized JsonObject state() {
        return state;
    }

    private static InputStream resource(String name) {
        return ServiceStandIn.class.getResourceAsStream("/standin/" + name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/service/")) {
            byte[] body = readAll(exchange.getRequestBody());
            JsonElement request = new JsonParser().parse(body.length == 0 ? "{}" : new String(body, StandardCharsets.UTF_8));
            String call = path.substring("/service/".length());
            JsonObject answer;
            synchronized (this) {
                String userId = keys.get(exchange.getRequestHeaders().getFirst("Authorization"));
                if (userId == null && !call.equals("login") && !call.equals("createenquiry")) {
                    send(exchange, 401, "application/json", json(reply("1", "Unauthorized", new JsonArray())));
                    return;
                }
                answer = answer(call, request.getAsJsonObject(), find(users(), "user_id", userId));
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", ("No call " + call).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", json(answer));
            }
        } else if (path.startsWith("/bills/")) {
            JsonObject bill;
            synchronized (this) {
                bill = find(state.getAsJsonArray("bills"), "billnumber", path.substring("/bills/".length()));
            }
            if (bill == null) {
                send(exchange, 404, "text/plain", "No such bill".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/pdf", billDocument(bill));
            }
        } else {
            InputStream file = path.contains("..") ? null : resource(path.substring(1));
            if (file == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "text/html", readAll(file));
            }
        }
    }

    private JsonObject answer(String call, JsonObject body, JsonObject user) {
        switch (call) {
            case "login":
                JsonObject match = find(users(), "username", text(body, "username"));
                if (match == null || !text(match, "password").equals(text(body, "password"))) {
                    return reply("1", "Invalid user name or password", new JsonArray());
                }
                String key = UUID.randomUUID().toString();
                keys.put(key, text(match, "user_id"));
                JsonObject signedIn = reply("0", "Login successful", list(publicUser(match)));
                signedIn.addProperty("apikeys", key);
                return signedIn;
            case "getuserdetails":
                return reply("0", "User details", list(publicUser(user)));
            case "updatemobileemail":
                user.addProperty("mobile_number", text(body, "mobile"));
                user.addProperty("email_id", text(body, "email"));
                return reply("0", "Mobile number and email updated", list(publicUser(user)));
            case "resetpassword":
                if (!text(user, "password").equals(text(body, "currentpassword"))) {
                    return reply("1", "Current password is wrong", new JsonArray());
                }
                if (text(body, "password").isEmpty() || !text(body, "password").equals(text(body, "conformpassword"))) {
                    return reply("1", "New password and confirm password do not match", new JsonArray());
                }
                user.addProperty("password", text(body, "password"));
                return reply("0", "Password changed successfully", new JsonArray());
            case "sendfeedback":
                if (text(body, "remarks").trim().isEmpty()) {
                    return reply("1", "Feedback is empty", new JsonArray());
                }
                state.getAsJsonArray("feedback").add(body);
                return reply("0", "Thank you for your feedback", new JsonArray());
            case "getadvertising":
                return reply("0", "", state.getAsJsonArray("adverts"));
            case "dailyoffers":
                return reply("0", "", state.getAsJsonArray("offers"));
            case "createenquiry":
                return request("enquiries", "enquiry", body);
            case "pickuprequest":
                body.addProperty("user_id", text(user, "user_id"));
                return request("pickups", "pickup", body);
            case "getplancategory":
                return reply("0", "", state.getAsJsonArray("categories"));
            case "getplanbycategory":
                if ("1".equals(text(body, "requesttype"))) {
                    return reply("0", "", list(outstanding(user)));
                }
                JsonArray plans = new JsonArray();
                for (JsonElement plan : state.getAsJsonArray("plans")) {
                    JsonObject p = plan.getAsJsonObject();
                    if (text(p, "plan_category_id").equals(text(body, "category"))
                            && (!body.has("planid") || text(p, "plan_id").equals(text(body, "planid")))) {
                        p = p.deepCopy();
                        p.addProperty("selling_amount", number(p, "plan_amount") - number(p, "discount_amount")
                                - number(p, "special_discount_amount") + number(p, "tax_amount"));
                        plans.add(p);
                    }
                }
                return reply("0", "", plans);
            case "senduseroutstanding":
                return reply("0", "", list(outstanding(user)));
            case "allcomplaint":
                return reply("0", "", own("complaints", user));
            case "getcomplainttype":
                return reply("0", "", state.getAsJsonObject("complainttypes"));
            case "createcomplaint":
                return createComplaint(body, user);
            case "contactus":
                return reply("0", "", list(state.getAsJsonObject("contact")));
            case "faqs":
                return reply("0", "", state.getAsJsonArray("faqs"));
            case "termconditions":
                return reply("0", "", state.getAsJsonArray("terms"));
            case "aboutus":
                return reply("0", "", state.getAsJsonArray("about"));
            case "planhistory":
                return reply("0", "", own("planhistory", user));
            case "usageshistory":
                return reply("0", "", usage(body, user));
            case "getgraphs":
                return reply("0", "", list(graph(user)));
            case "paymentdetails":
                return reply("0", "", own("receipts", user));
            case "billdetails":
                return reply("0", "", own("bills", user));
            case "getpaymentgetway":
                return reply("0", "", state.getAsJsonArray("gateways"));
            case "requesttoonline":
                return requestToOnline(body, user);
            case "getonlineresponse":
                JsonObject transaction = find(own("transactions", user), "merchantcode", text(body, "merchantcode"));
                if (transaction == null) {
                    return reply("1", "No such transaction", new JsonArray());
                }
                JsonObject status = new JsonObject();
                for (String field : new String[]{"final_amount", "bank_transaction_number", "remarks",
                        "pg_transaction_number", "responce_code", "transactionstatus"}) {
                    status.addProperty(field, text(transaction, field));
                }
                return reply("0", "", list(status));
            default:
                return null;
        }
    }

    /** A new enquiry or pick-up request, numbered from the seed's counter. */
    private JsonObject request(String records, String counter, JsonObject body) {
        String number = String.valueOf(next(counter));
        body.addProperty("requestnumber", number);
        state.getAsJsonArray(records).add(body);
        JsonObject answer = new JsonObject();
        answer.addProperty("requestnumber", number);
        return reply("0", "Request saved", list(answer));
    }

    private JsonObject createComplaint(JsonObject body, JsonObject user) {
        JsonObject settings = state.getAsJsonObject("complainttypes");
        JsonObject complaint = new JsonObject();
        complaint.addProperty("user_id", text(user, "user_id"));
        complaint.addProperty("complaintnumber", String.valueOf(next("complaint")));
        complaint.addProperty("complaintdate", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        complaint.addProperty("complaintstatus", "Open");
        complaint.addProperty("complainttype", settingName(settings, "type", text(body, "type")));
        complaint.addProperty("complaintsubtype", settingName(settings, "subtype", text(body, "subtype")));
        complaint.addProperty("complaintpriority", settingName(settings, "priority", text(body, "priority")));
        complaint.addProperty("username", text(user, "username"));
        complaint.addProperty("remarks", text(body, "remarks"));
        state.getAsJsonArray("complaints").add(complaint);
        return reply("0", "Complaint created", list(complaint));
    }

    private static String settingName(JsonObject settings, String kind, String id) {
        JsonObject setting = find(settings.getAsJsonArray(kind), "setting_id", id);
        return setting == null ? "" : text(setting, "setting_name");
    }

    /** A pending transaction with a new merchant code; PaymentResponse's returndata is its PaymentUserData. */
    private JsonObject requestToOnline(JsonObject body, JsonObject user) {
        long number = next("merchant");
        JsonObject transaction = body.deepCopy();
        transaction.addProperty("user_id", text(user, "user_id"));
        transaction.addProperty("merchantcode", "MC" + number);
        transaction.addProperty("final_amount", text(body, "amount"));
        transaction.addProperty("pg_transaction_number", "PG" + number);
        transaction.addProperty("bank_transaction_number", "-");
        transaction.addProperty("responce_code", "PENDING");
        transaction.addProperty("transactionstatus", "0");
        transaction.addProperty("remarks", "Payment not received from the gateway");
        state.getAsJsonArray("transactions").add(transaction);
        JsonObject data = new JsonObject();
        data.addProperty("returnrescode", "MC" + number);
        data.addProperty("userid", text(user, "user_id"));
        data.addProperty("amount", text(body, "amount"));
        JsonObject answer = reply("0", "Transaction created", null);
        answer.add("returndata", data);
        return answer;
    }

    /**
     * The user's outstanding as a plan entry whose plan and selling amounts are the balance: the
     * negative of what is owed, or "0" when nothing is.
     */
    private static JsonObject outstanding(JsonObject user) {
        String owed = text(user, "outstanding");
        String balance = Float.parseFloat(owed) == 0 ? "0" : "-" + owed;
        JsonObject entry = new JsonObject();
        entry.addProperty("plan_id", "0");
        entry.addProperty("plan_category_id", "0");
        entry.addProperty("plan_name", "Outstanding");
        entry.addProperty("sub_plan_name", text(user, "planname"));
        for (String field : new String[]{"plan_amount", "selling_amount"}) {
            entry.addProperty(field, balance);
        }
        for (String field : new String[]{"discount_amount", "special_discount_amount", "tax_amount", "validity"}) {
            entry.addProperty(field, "0");
        }
        return entry;
    }

    /** The user's sessions; only those that start between the from and to dates when both are dates. */
    private JsonArray usage(JsonObject body, JsonObject user) {
        JsonArray sessions = own("usage", user);
        Date from = date(text(body, "requestfromtime")), to = date(text(body, "requesttotime"));
        if (from == null || to == null) {
            return sessions;
        }
        JsonArray kept = new JsonArray();
        for (JsonElement session : sessions) {
            Date start = date(text(session.getAsJsonObject(), "acctstarttime").substring(0, 10));
            if (start != null && !start.before(from) && !start.after(to)) {
                kept.add(session);
            }
        }
        return kept;
    }

    /** Data in GB and days: assigned by the plan, used from the sessions and the days since activation. */
    private JsonObject graph(JsonObject user) {
        JsonObject plan = find(state.getAsJsonArray("plans"), "plan_id", text(user, "plan_id"));
        long assignedData = plan == null ? 0 : number(plan, "data_gb");
        long usedMegabytes = 0;
        for (JsonElement session : own("usage", user)) {
            usedMegabytes += number(session.getAsJsonObject(), "upload") + number(session.getAsJsonObject(), "download");
        }
        long usedData = usedMegabytes / 1024;
        Date activation = date(text(user, "activation_date")), expiry = date(text(user, "expiry_date"));
        long assignedDays = days(activation, expiry);
        long usedDays = Math.max(0, Math.min(assignedDays, days(activation, new Date())));
        JsonObject graph = new JsonObject();
        graph.addProperty("username", text(user, "username"));
        graph.addProperty("totalassigneddata", String.valueOf(assignedData));
        graph.addProperty("totaluseddata", String.valueOf(usedData));
        graph.addProperty("totalremaindata", String.valueOf(Math.max(0, assignedData - usedData)));
        graph.addProperty("totalassigneddays", String.valueOf(assignedDays));
        graph.addProperty("totaluseddays", String.valueOf(usedDays));
        graph.addProperty("totalremaindays", String.valueOf(assignedDays - usedDays));
        return graph;
    }

    private static long days(Date from, Date to) {
        return from == null || to == null ? 0 : TimeUnit.MILLISECONDS.toDays(to.getTime() - from.getTime());
    }

    /** dd/MM/yyyy, as the app's date pickers write it; anything else is no date. */
    private static Date date(String text) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        format.setLenient(false);
        try {
            return text.matches("\\d{2}/\\d{2}/\\d{4}") ? format.parse(text) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    private static JsonObject reply(String code, String message, JsonElement user) {
        JsonObject returndata = new JsonObject();
        returndata.addProperty("error", code.equals("0") ? "false" : "true");
        returndata.addProperty("errorcode", code);
        if (user != null) {
            returndata.addProperty("returncount", String.valueOf(user.isJsonArray() ? user.getAsJsonArray().size() : 1));
            returndata.add("user", user);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("returncode", code);
        answer.addProperty("returnmessage", message);
        answer.add("returndata", returndata);
        return answer;
    }

    private JsonArray users() {
        return state.getAsJsonArray("users");
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private JsonArray own(String records, JsonObject user) {
        JsonArray mine = new JsonArray();
        for (JsonElement record : state.getAsJsonArray(records)) {
            if (text(record.getAsJsonObject(), "user_id").equals(text(user, "user_id"))) {
                mine.add(record);
            }
        }
        return mine;
    }

    private long next(String counter) {
        JsonObject counters = state.getAsJsonObject("next");
        long value = counters.get(counter).getAsLong();
        counters.addProperty(counter, value + 1);
        return value;
    }

    private static JsonObject find(JsonArray records, String field, String value) {
        for (JsonElement record : records) {
            if (value != null && value.equals(text(record.getAsJsonObject(), field))) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray list(JsonObject record) {
        JsonArray list = new JsonArray();
        list.add(record);
        return list;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static long number(JsonObject object, String field) {
        return Long.parseLong(text(object, field));
    }

    private byte[] json(JsonObject answer) {
        return answer.toString().replace("{base}", base).getBytes(StandardCharsets.UTF_8);
    }

    /** A one-page PDF listing the bill's record. */
    private static byte[] billDocument(JsonObject bill) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 18 TL");
        for (String field : new String[]{"billnumber", "transactiondate", "username", "status", "transaction_amount",
                "discount", "taxamount", "finalamount"}) {
            text.append(" (").append(field).append(": ").append(text(bill, field).replaceAll("[()\\\\]", "")).append(") '");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type + ("application/pdf".equals(type) || "image/png".equals(type) ? "" : "; charset=utf-8"));
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
