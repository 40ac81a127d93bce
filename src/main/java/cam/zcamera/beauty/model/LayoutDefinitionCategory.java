/*
 * Parses a named group and its LayoutDefinitions from JSON. A missing name or definitions array
 * throws JSONException, and the whole group is serialized with SaveSerializableFile.
 */
package cam.zcamera.beauty.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A named group of collage layouts for one photo count.
 */
public class LayoutDefinitionCategory implements Serializable {

    public String name;
    public ArrayList definitions = new ArrayList();

    public LayoutDefinitionCategory(JSONObject json) throws JSONException {
        name = json.getString("name");
        JSONArray array = json.getJSONArray("definitions");
        for (int i = 0; i < array.length(); i++) {
            definitions.add(new LayoutDefinition(array.getJSONObject(i)));
        }
    }
}
