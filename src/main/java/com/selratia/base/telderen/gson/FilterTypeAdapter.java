/*
 * Deserializes a Filter from a JSON object of the form {"attribute": …, "parameter": {"<kind>":
 * …}}. It reads the attribute first, then chooses how to parse the one parameter entry from its
 * key and from the attribute's data type. Parsing uses the value adapters grouped in
 * SmartFilterTypeAdapters and the lookup tables in DynamicFilterValues. Both reading and writing
 * rewrite the parameter of DATE and DATETIME filters through RangeValueMappers visitors. Writing
 * then goes to the next Gson adapter for Filter, not back through this one.
 */
package com.selratia.base.telderen.gson;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.selratia.base.telderen.All;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.Contains;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.GeoDistance;
import com.selratia.base.telderen.Geolocation;
import com.selratia.base.telderen.GeolocationValue;
import com.selratia.base.telderen.GraphExpression;
import com.selratia.base.telderen.GraphExpressionParameter;
import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.NoParam;
import com.selratia.base.telderen.Parameter;
import com.selratia.base.telderen.RangeValue;
import com.selratia.base.telderen.StartsWith;
import com.selratia.base.telderen.Value;
import com.selratia.base.telderen.ValueCollection;
import com.google.common.collect.Iterators;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import app.telderen.json.DynamicFilterValues;
import app.telderen.json.RangeValueAdapters;

public final class FilterTypeAdapter extends TypeAdapter<Filter> {
    /**
     * The factory passes itself to the constructor. This lets getDelegateAdapter skip past it, so
     * writing does not loop back into this adapter.
     */
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            return Filter.class.isAssignableFrom(type.getRawType())
                    ? (TypeAdapter<T>) new FilterTypeAdapter(gson, this)
                    : null;
        }
    };

    /**
     * Holds the typed value, range and literal adapters that the parameter cases draw from.
     */
    public final SmartFilterTypeAdapters valueAdapters;
    public final TypeAdapter<AttributeJson> attributeAdapter;
    /**
     * Gson's next adapter for Filter after this factory. write uses it to emit the rewritten
     * filter.
     */
    public final TypeAdapter<Filter> filterAdapter;
    /**
     * A list holding one RangeValueMappers. Both date loops run once per element, and each pass
     * applies the static mappers again.
     */
    public final List<RangeValueMappers> filterParameterVisitors;

    public FilterTypeAdapter(Gson gson, TypeAdapterFactory typeFactory) {
        valueAdapters = new SmartFilterTypeAdapters(gson);
        attributeAdapter = gson.getAdapter(AttributeJson.class);
        filterAdapter = gson.getDelegateAdapter(typeFactory, TypeToken.get(Filter.class));
        filterParameterVisitors = CollectionsKt.listOf(new RangeValueMappers());
    }

    @Override
    public final Filter read(JsonReader input) {
        // The whole filter is parsed into a tree first. The parameter can then be dispatched by
        // key with the attribute, and its data type, already known.
        JsonObject jsonFilter = JsonParser.parseReader(input).getAsJsonObject();
        JsonElement attributeElement = jsonFilter.get("attribute");
        AttributeJson attribute = attributeAdapter.fromJsonTree(attributeElement);

        // The "parameter" member must be present. Without it, the entry lookup below fails with a
        // NullPointerException.
        JsonObject parameterObject = jsonFilter.getAsJsonObject("parameter");

        SmartFilterTypeAdapters smartFilterTypeAdapters = valueAdapters;
        // getOnlyElement requires exactly one key. An empty parameter object throws
        // NoSuchElementException, and two or more keys throw IllegalArgumentException.
        Map.Entry<String, JsonElement> onlyParameter = (Map.Entry) Iterators.getOnlyElement(
                parameterObject.entrySet().iterator());
        String key = onlyParameter.getKey();

        if (key != null) {
            com.selratia.base.telderen.Parameter visitable;
            switch (key) {
                case "graph_expression": {
                    JsonElement graphExpressionParameterElement = onlyParameter.getValue();
                    // The element is read through startDateAdapter and cast to
                    // GraphExpressionParameter. A different result type fails with
                    // ClassCastException.
                    Object fromJsonTree = smartFilterTypeAdapters.startDateAdapter.fromJsonTree(graphExpressionParameterElement);
                    GraphExpressionParameter graphExpressionParameter = (GraphExpressionParameter) fromJsonTree;
                    visitable = new GraphExpression(graphExpressionParameter);
                    break;
                }
                case "any": {
                    Object value = onlyParameter.getValue();
                    JsonElement valueCollectionElement = (JsonElement) value;
                    // The attribute is passed along, so the element type of the collection follows
                    // the attribute. "all" below does the same.
                    ValueCollection valueCollection = smartFilterTypeAdapters.dynamicRangeAdapter.parseCollection(valueCollectionElement, attribute);
                    visitable = new Any(valueCollection);
                    break;
                }
                case "no_param":
                    // The value under "no_param" is never read. Every such filter gets the same
                    // fixed NoParam.
                    visitable = new NoParam(false, 1, null);
                    break;
                case "is_null": {
                    // The value must be a JSON primitive that converts to a boolean.
                    boolean isNull = onlyParameter.getValue().getAsBoolean();
                    visitable = new IsNull(isNull);
                    break;
                }
                case "all": {
                    Object value = onlyParameter.getValue();
                    JsonElement valueCollectionElement = (JsonElement) value;
                    ValueCollection valueCollection = smartFilterTypeAdapters.dynamicRangeAdapter.parseCollection(valueCollectionElement, attribute);
                    visitable = new All(valueCollection);
                    break;
                }
                case "geo_distance": {
                    JsonObject geoDistanceParameter = onlyParameter.getValue().getAsJsonObject();
                    // "distance_meters" is required. "from" is optional: if it is absent, the
                    // distance has a null origin. If it is present, it must hold both "lat" and
                    // "lon", or UnsupportedOperationException is thrown.
                    long distanceMeters = geoDistanceParameter.get("distance_meters").getAsLong();
                    JsonObject fromObject = geoDistanceParameter.getAsJsonObject("from");
                    GeolocationValue from;
                    if (fromObject != null) {
                        if (!fromObject.has("lat") || !fromObject.has("lon")) {
                            throw new UnsupportedOperationException();
                        }
                        Object fromJsonTree = smartFilterTypeAdapters.endDateAdapter.adapter.fromJsonTree(fromObject);
                        from = (GeolocationValue) fromJsonTree;
                    } else {
                        from = null;
                    }
                    visitable = new GeoDistance(distanceMeters, from);
                    break;
                }
                case "geo": {
                    JsonObject geoParameter = onlyParameter.getValue().getAsJsonObject();
                    JsonObject locationObject = geoParameter.getAsJsonObject("location");
                    // This case requires the keys "lat" and "long", unlike "lon" in geo_distance.
                    // "location" and "radius" must both be present.
                    if (!locationObject.has("lat") || !locationObject.has("long")) {
                        throw new UnsupportedOperationException();
                    }
                    Object fromJsonTree = smartFilterTypeAdapters.parameterAdapter.adapter.fromJsonTree(locationObject);
                    GeolocationValue location = (GeolocationValue) fromJsonTree;
                    visitable = new Geolocation(
                            location,
                            geoParameter.get("radius").getAsLong()
                    );
                    break;
                }
                case "eq": {
                    Object value = onlyParameter.getValue();
                    JsonElement element = (JsonElement) value;
                    AttributeJson.DataType dataType = attribute.getDataType();
                    Value literal;
                    // The value is resolved in a set order. A dynamic marker is looked up by data
                    // type and name, and an unknown pair throws. An object with
                    // "dynamic_relative_time" goes to the relative-time adapter. Anything else
                    // needs a literal adapter registered for the attribute's data type.
                    if (DynamicFilterValues.isDynamic(element)) {
                        String dynamicName = DynamicFilterValues.getDynamicFilterName(element);
                        if (DynamicFilterValues.values.get(dataType, dynamicName) == null) {
                            throw new UnsupportedOperationException("Can't handle dynamic filter. Value: " + element + ", dataType: " + dataType);
                        }
                        literal = DynamicFilterValues.values.get(dataType, DynamicFilterValues.getDynamicFilterName(element));
                    } else if (element instanceof JsonObject
                            && element.getAsJsonObject().has("dynamic_relative_time")) {
                        literal = smartFilterTypeAdapters.literalAdapter.relativeTimeAdapter.fromJsonTree(element);
                    } else {
                        Map literalAdapters = (Map) smartFilterTypeAdapters.literalAdapter.literalAdapters;
                        if (!literalAdapters.containsKey(dataType)) {
                            throw new UnsupportedOperationException();
                        }
                        literal = (Value) ((TypeAdapter) MapsKt.getValue(literalAdapters, dataType)).fromJsonTree(element);
                    }
                    visitable = new com.selratia.base.telderen.Equals(literal);
                    break;
                }
                case "range": {
                    JsonObject rangeObject = onlyParameter.getValue().getAsJsonObject();
                    AttributeJson.DataType dataType = attribute.getDataType();
                    RangeValue rangeValue;
                    // When "forced_range" is true, the object always goes to intRangeAdapter,
                    // whatever the data type. When it is absent or false, the typed path is tried.
                    if (!rangeObject.has("forced_range") || !rangeObject.get("forced_range").getAsBoolean()) {
                        // a typed range needs at least one bound key and an adapter for the data type
                        boolean hasBound = false;
                        // The loop checks only the first four entries of
                        // RangeValueAdapters.OPERATORS. One of them being present is enough to
                        // count as a bound.
                        for (int i = 0; i < 4; i++) {
                            if (rangeObject.has(RangeValueAdapters.OPERATORS[i])) {
                                hasBound = true;
                                break;
                            }
                        }
                        // Bound keys are checked before the dynamic marker. An object with both a
                        // bound and a marker is parsed by the typed adapter when one exists for
                        // the data type.
                        if (hasBound && ((Map) smartFilterTypeAdapters.rangeAdapter.rangeAdapters).containsKey(dataType)) {
                            Object rangeAdapter = ((Map) smartFilterTypeAdapters.rangeAdapter.rangeAdapters).get(dataType);
                            rangeValue = (RangeValue) ((TypeAdapter) rangeAdapter).fromJsonTree(rangeObject);
                        } else if (DynamicFilterValues.isDynamic(rangeObject)) {
                            String dynamicName = DynamicFilterValues.getDynamicFilterName(rangeObject);
                            if (DynamicFilterValues.rangeValues.get(dataType, dynamicName) == null) {
                                throw new UnsupportedOperationException("Can't handle dynamic filter. Value: " + rangeObject + ", dataType: "
                                        + dataType);
                            }
                            rangeValue = DynamicFilterValues.rangeValues.get(dataType, DynamicFilterValues.getDynamicFilterName(rangeObject));
                        } else if (!rangeObject.getAsJsonObject().has("dynamic_relative_time")) {
                            throw new UnsupportedOperationException("Cannot parse. dataType: " + dataType.name() + ", object: " + rangeObject);
                        } else {
                            rangeValue = smartFilterTypeAdapters.rangeAdapter.relativeTimeAdapter.fromJsonTree(rangeObject);
                        }
                    } else {
                        rangeValue = smartFilterTypeAdapters.rangeAdapter.intRangeAdapter.fromJsonTree(rangeObject);
                    }
                    visitable = new InRange(rangeValue);
                    break;
                }
                case "contains": {
                    visitable = new Contains(onlyParameter.getValue().getAsString());
                    break;
                }
                case "starts_with": {
                    visitable = new StartsWith(onlyParameter.getValue().getAsString());
                    break;
                }
                default: {
                    // An unknown parameter key throws UnsupportedOperationException.
                    throw new UnsupportedOperationException();
                }
            }
            Iterable<RangeValueMappers> iterable = filterParameterVisitors;
            Filter filter = new Filter(attribute, visitable);
            // date and datetime parameters are rewritten after parsing
            for (RangeValueMappers rangeValueMappers : iterable) {
                // Only DATE and DATETIME attributes are rewritten, and all other data types pass
                // through unchanged. CUSTOM_FIELD attributes use rangeRewriter and all other
                // attribute types use startOfDayMapper. The filter is then rebuilt with the same
                // attribute and the mapped parameter.
                if (filter.getAttributeJson().getDataType() == AttributeJson.DataType.DATE ||
                        filter.getAttributeJson().getDataType() == AttributeJson.DataType.DATETIME) {
                    com.selratia.base.telderen.Parameter parameter = (com.selratia.base.telderen.Parameter) filter.getParameter().accept(
                            filter.getAttributeJson().getType() == AttributeJson.Type.CUSTOM_FIELD
                                    ? RangeValueMappers.rangeRewriter
                                    : RangeValueMappers.startOfDayMapper);
                    AttributeJson attributeJson = filter.getAttributeJson();
                    filter = new Filter(attributeJson, parameter);
                }
            }
            return filter;
        }
        // Reached only when the parameter key is null.
        throw new UnsupportedOperationException();
    }

    /**
     * Applies the same DATE and DATETIME check as read, but always uses endOfDayMapper. The mapped
     * filter is written by the delegate adapter.
     */
    public final void write(JsonWriter out, Filter value) throws IOException {
        Filter filter = value;

        for (RangeValueMappers rangeValueMappers : filterParameterVisitors) {
            if (filter.getAttributeJson().getDataType() == AttributeJson.DataType.DATE ||
                    filter.getAttributeJson().getDataType() == AttributeJson.DataType.DATETIME) {
                com.selratia.base.telderen.Parameter parameter = (com.selratia.base.telderen.Parameter) filter.getParameter().accept(RangeValueMappers.endOfDayMapper);
                AttributeJson attributeJson = filter.getAttributeJson();
                filter = new Filter(attributeJson, parameter);
            }
        }
        filterAdapter.write(out, filter);
    }
}
