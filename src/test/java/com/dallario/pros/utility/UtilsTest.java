/*
 * Feeds Utils' parsers hand-built CRM replies and checks the State items they return. row and
 * reply build the nested JSON the parsers read, so each test can choose its module, ids, names and
 * selection string. States are parsed from an array of rows and locations from a single row
 * object, and the two take their ids from different fields.
 */
package com.dallario.pros.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallario.pros.model.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Builds one record as val/content pairs: the module's own id under "<MODULE>_ID", its name
     * under "<module> Name" and its state under State_ID. For example, row("CustomModule3",
     * "4001", "Texas", "TX") gives CUSTOMMODULE3_ID 4001.
     */
    private static String row(String module, String id, String name, String stateId) {
        return "{\"no\":\"1\",\"FL\":[{\"val\":\"" + module.toUpperCase() + "_ID\",\"content\":\"" + id + "\"},"
                + "{\"val\":\"" + module + " Name\",\"content\":\"" + name + "\"},"
                + "{\"val\":\"State_ID\",\"content\":\"" + stateId + "\"}]}";
    }

    /**
     * Wraps rows under response.result.<module>.row. Pass a JSON array for several records or a
     * single object for one record.
     */
    private static String reply(String module, String rows) {
        return "{\"response\":{\"result\":{\"" + module + "\":{\"row\":" + rows + "}},\"uri\":\"/crm\"}}";
    }

    @Test
    public void statesAreKnownByTheirStateIdAndSelectedByName() throws Exception {
        String json = reply("CustomModule3", "[" + row("CustomModule3", "4001", "Texas", "TX") + "," + row("CustomModule3", "4002", "Georgia", "GA") + "]");
        List<State> states = Utils.parseJsonArrayResponse(json, "CustomModule3", "Georgia");
        assertEquals(2, states.size());
        // A state's id is its State_ID content, TX, not the record id 4001.
        assertEquals("TX", states.get(0).getId());
        assertEquals("Texas", states.get(0).getContent());
        assertEquals(AppConstant.TYPE_STATE, states.get(0).getType());
        assertFalse(states.get(0).isSelected());
        // Only the row whose name equals the selection, Georgia, is selected.
        assertTrue(states.get(1).isSelected());
    }

    @Test
    public void aSingleLocationRowKeepsItsOwnIdAndItsState() throws Exception {
        String json = reply("CustomModule2", row("CustomModule2", "5002", "Round Rock", "TX"));
        List<State> locations = Utils.parseJsonObjectResponse(json, "CustomModule2", "Austin, Round Rock");
        assertEquals(1, locations.size());
        // A location keeps its own record id, and its State_ID becomes the parent id that links it
        // to a state.
        assertEquals("5002", locations.get(0).getId());
        assertEquals("TX", locations.get(0).getParentId());
        assertEquals(AppConstant.TYPE_LOCATION, locations.get(0).getType());
        // Selection matches whole comma-separated names: Round Rock is selected by "Austin, Round
        // Rock", but "Round" alone selects nothing.
        assertTrue(locations.get(0).isSelected());
        assertFalse(Utils.parseJsonObjectResponse(json, "CustomModule2", "Round").get(0).isSelected());
    }
}
