/*
 * Turns the CRM's JSON replies into State lists and field maps, and builds the url for a record
 * write. Every reply is read along the same path: response, then result, then the module, then its
 * "row". A row may be one object or an array of them, and each row holds an "FL" list of label and
 * value pairs. toState and getFields both read a row's FL pairs, and getXmlDataUrl writes values
 * back in the same label-to-value form as XML. It escapes them and URL-encodes the result.
 */
package com.dallario.pros.utility;

import android.app.Activity;
import android.text.Html;

import com.dallario.pros.model.State;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the CRM's replies and writes its requests.
 */
public class Utils {

    /**
     * The states (CustomModule3) or locations (CustomModule2) of a reply whose "row" is an array.
     * A State whose name is one of the comma-joined names in selected starts selected.
     */
    public static List<State> parseJsonArrayResponse(String json, String module, String selected) throws JSONException {
        // This expects "row" to be an array. A reply with one row given as an object throws
        // JSONException here and needs parseJsonObjectResponse instead.
        JSONArray rows = getModule(json, module).getJSONArray(AppConstant.ROW);
        List<State> states = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            states.add(toState(rows.getJSONObject(i), module, selected));
        }
        return states;
    }

    /**
     * The same for a reply holding a single row, given as an object.
     */
    public static List<State> parseJsonObjectResponse(String json, String module, String selected) throws JSONException {
        List<State> states = new ArrayList<>();
        // The result always holds exactly one State.
        states.add(toState(getModule(json, module).getJSONObject(AppConstant.ROW), module, selected));
        return states;
    }

    private static JSONObject getModule(String json, String module) throws JSONException {
        return new JSONObject(json).getJSONObject(AppConstant.RESPONSE).getJSONObject(AppConstant.RESULT).getJSONObject(module);
    }

    /**
     * A state is known by its State_ID, which its locations carry too; a location by its own record
     * id. Either is named by the module's "Name" field.
     */
    private static State toState(JSONObject row, String module, String selected) throws JSONException {
        // The same row shape serves both modules. Only the comparison with the state table decides
        // which id field is read and which type is set.
        boolean isState = AppConstant.STATE_TABLE.equals(module);
        State state = new State();
        state.setType(isState ? AppConstant.TYPE_STATE : AppConstant.TYPE_LOCATION);
        Map<String, String> fields = getFields(row);
        // The name's label is the module followed by " Name". For example, "CustomModule2" gives
        // "CustomModule2 Name".
        state.setContent(fields.get(module + " Name"));
        state.setParentId(fields.get(UserKey.State_ID));
        // For a location, the id label is the module in capitals plus "_ID". For example,
        // "CustomModule2" gives "CUSTOMMODULE2_ID".
        state.setId(isState ? state.getParentId() : fields.get(module.toUpperCase() + "_ID"));
        // Spaces around commas are dropped before the names are matched. For example, "Texas ,
        // Ohio" gives "Texas" and "Ohio". selected must not be null.
        List<String> names = Arrays.asList(selected.split("\\s*,\\s*"));
        state.setSelected(names.contains(state.getContent()));
        return state;
    }

    /**
     * The labels and values of the first row of a CRM reply, in their order.
     */
    public static Map<String, String> getFields(String json, String module) throws JSONException {
        Object rows = getModule(json, module).get(AppConstant.ROW);
        // Reads "row" as either shape, and takes element 0 when it is an array.
        return getFields(rows instanceof JSONArray ? ((JSONArray) rows).getJSONObject(0) : (JSONObject) rows);
    }

    private static Map<String, String> getFields(JSONObject row) throws JSONException {
        JSONArray fields = row.getJSONArray(AppConstant.FL);
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < fields.length(); i++) {
            // A label that comes twice keeps its first place in the order but takes the later
            // value.
            values.put(fields.getJSONObject(i).getString(AppConstant.VAL), fields.getJSONObject(i).getString(AppConstant.CONTENT));
        }
        return values;
    }

    /**
     * Text from the servers with its HTML entities decoded and the ends trimmed.
     */
    public static String getFilteredString(String text) {
        // For example, "&amp; more " becomes "& more".
        return Html.fromHtml(text).toString().trim();
    }

    public static void showSingleButtonPopupWindow(Activity activity, String message) {
        Utility.showSingleButtonPopupWindow(activity, message);
    }

    /**
     * A CRM insertRecords or updateRecords url: the record's labels and values as its xmlData.
     */
    public static String getXmlDataUrl(String url, String module, Map<String, String> values) {
        // Builds a single-row record whose values appear in the map's order.
        StringBuilder xml = new StringBuilder("<" + module + "><row no=\"1\">");
        for (Map.Entry<String, String> value : values.entrySet()) {
            xml.append("<FL val=\"").append(escape(value.getKey())).append("\">")
                    .append(escape(value.getValue())).append("</FL>");
        }
        xml.append("</row></").append(module).append(">");
        try {
            // The XML is percent-encoded so its quotes, angle brackets and spaces survive as one
            // query value. The authtoken and scope parameters go before it.
            return url + "?authtoken=YOUR_ZOHO_AUTH_TOKEN&scope=crmapi&xmlData=" + URLEncoder.encode(xml.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch only satisfies the checked exception.
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        // "&" is replaced first. Otherwise the ampersands this method adds in "&lt;", "&gt;" and
        // "&quot;" would be escaped again.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
