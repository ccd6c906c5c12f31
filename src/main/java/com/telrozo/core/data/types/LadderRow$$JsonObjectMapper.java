/*
 * Reads and writes LadderRow objects as JSON through the Jackson streaming API, as a LoganSquare
 * JsonMapper. parse walks the fields of one object and hands each field to parseField, which fills
 * the known keys and ignores the others. serialize writes the same keys back. The "values" key
 * holds a table: an array of rows, each row an array of strings.
 */
package com.telrozo.core.data.types;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LadderRow$$JsonObjectMapper extends JsonMapper<LadderRow> {


  @Override
  public LadderRow parse(JsonParser jsonParser) throws IOException {
    LadderRow instance = new LadderRow();
    // A fresh parser has no current token yet, so it is advanced once. A parser that already sits
    // on the object's start token is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and gives
    // null rather than an empty row.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of an unknown key when that value is an object or array. After a "values"
      // array the parser already sits on its END_ARRAY, so this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LadderRow instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("legendColor".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, so the setter then clears the field.
      instance.setLegendColor(jsonParser.getValueAsString(null));
    } else if ("nextFiveHomeAwayValues".equals(fieldName)) {
      instance.setNextFiveHomeAwayValues(jsonParser.getValueAsString(null));
    } else if ("teamID".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number.
      instance.setTeamId(jsonParser.getValueAsInt());
    } else if ("values".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<List<String>> list = new ArrayList<List<String>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          List<String> entry1 = null;
          // An inner entry that is not an array is kept as a null row, so [["1","A"],null] gives
          // two rows, the second one null.
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            List<String> entry1_collection = new ArrayList<String>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              String entry1_collectionItem = jsonParser.getValueAsString(null);
              entry1_collection.add(entry1_collectionItem);
            }
            entry1 = entry1_collection;
          }
          list.add(entry1);
        }
        instance.setValues(list);
      } else {
        // A "values" value that is not an array, such as a JSON null, clears the table to null.
        instance.setValues(null);
      }
    }
  }

  @Override
  public void serialize(LadderRow object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    // Passing false writes only the fields, for a caller that has already opened the enclosing
    // object itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getLegendColor() != null) {
      jsonGenerator.writeStringField("legendColor", object.getLegendColor());
    }
    if (object.getNextFiveHomeAwayValues() != null) {
      jsonGenerator.writeStringField("nextFiveHomeAwayValues", object.getNextFiveHomeAwayValues());
    }
    // teamID is always written, even when it is 0, while the string fields and the table are left
    // out when they are null.
    jsonGenerator.writeNumberField("teamID", object.getTeamId());
    List<List<String>> lslistValues = object.getValues();
    if (lslistValues != null) {
      jsonGenerator.writeFieldName("values");
      jsonGenerator.writeStartArray();
      for (List<String> lslistValuesElement : lslistValues) {
        // Null rows and null strings are left out rather than written as JSON null, so
        // [["1",null],null] is written as [["1"]].
        if (lslistValuesElement != null) {
          List<String> lslistValuesElement_lslistValuesElement = lslistValuesElement;
          if (lslistValuesElement_lslistValuesElement != null) {
            jsonGenerator.writeStartArray();
            for (String lslistValuesElement_lslistValuesElementElement : lslistValuesElement_lslistValuesElement) {
              if (lslistValuesElement_lslistValuesElementElement != null) {
                String lslistValuesElement_lslistValuesElementElement_string = lslistValuesElement_lslistValuesElementElement;
                if (lslistValuesElement_lslistValuesElementElement_string != null) {
                  jsonGenerator.writeString(lslistValuesElement_lslistValuesElementElement_string);
                }
              }
            }
            jsonGenerator.writeEndArray();
          }
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
