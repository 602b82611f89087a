package app.alnoro

import org.json.JSONObject
import scoredata.ScoreOutput
import app.calvelin.CalveLin

/**
 * Walks the CalveLin tree recursively and returns every leaf that is a [ScoreOutput].
 * Each score is given the key it is stored under.
 */
fun CalveLin.collectScoreLists(): List<ScoreOutput> {
    // Each ScoreOutput's key is set to its own map key, not its full path. Non-score leaves are
    // dropped.
    return asMap().keys.mapNotNull { key ->
        when (val entry = asMap()[key]) {
            is ScoreOutput -> { entry.key = key; listOf(entry) }
            is CalveLin -> entry.collectScoreLists()
            else           -> null
        }
    }.flatten()
}

/**
 * Merges [obj1] into this object in place and returns it.
 *
 * "assessments" is merged recursively, "personalModel" is replaced, other object values
 * are merged recursively and everything else is overwritten.
 */
fun JSONObject.mergeJson(obj1: JSONObject): JSONObject {
    // The values under "assessments", "personalModel", and any key whose existing value is an
    // object must be JSONObjects, or the cast throws.
    obj1.keys().forEach { k ->
        when (k) {
            "assessments" -> putOpt(k, (optJSONObject(k) ?: JSONObject()).mergeJson(obj1.get(k) as JSONObject))
            "personalModel" -> putOpt(k, obj1.get(k) as JSONObject)
            else -> (opt(k) as? JSONObject)?.mergeJson(obj1.get(k) as JSONObject) ?: put(k, obj1.get(k))
        }
    }
    // The receiver is mutated in place.
    return this
}

/**
 * Collects every [ScoreOutput] in the tree into a map; nested scores are keyed by their
 * dot-separated path.
 */
fun CalveLin.collectScoreMap(): Map<String, ScoreOutput> {
    val map = mutableMapOf<String, ScoreOutput>()
    // The result list is ignored; the loop runs only to fill map. A later identical path
    // overwrites an earlier one.
    asMap().keys.mapNotNull { key ->
        when (val entry = asMap()[key]) {
            is ScoreOutput -> { entry.key = key; map.put(key, entry) }
            is CalveLin -> entry.collectScoreMap().let { nested ->
                nested.keys.forEach { nestedKey ->
                    map.put("$key.$nestedKey", nested.getValue(nestedKey))
                }
            }
            else           -> null
        }
    }
    return map
}
