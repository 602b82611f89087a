package app.alnoro

import android.util.Log
import com.evratia.android.apiservice.model.therapy.dehydrated.ContentStatePath
import com.evratia.android.apiservice.model.therapy.dehydrated.requirement.Requirement
import com.evratia.android.therapycontext.model.TherapyContext
import com.evratia.android.therapycontext.model.assessment.AssessmentEntryModel
import therapy.content.tree.ContentTree
import app.datetime.TimestampFormat
import app.formbinding.toFormFieldOption
import java.util.Date
import java.util.LinkedHashSet
import app.core.result.KeyPath
import lesson.model.TherapyStateModel
import contenttree.TreeNode as NavigationNode
import org.json.JSONObject
import tree.TreeNode
import app.calvelin.SavedOutputs
import app.calvelin.CalveLin
import widget.WidgetInput

/**
 * Session state for therapy navigation and assessment entries.
 *
 * Keeps the history of visited nodes, the saved and in-progress user outputs,
 * and evaluates requirements against them.
 */
class TherapySession(
    private val history: MutableList<TreeNode<NavigationNode>>,
    val therapyContext: TherapyContext,
) : TherapyStateModel {

    // ── Internals ─────────────────────────────────────────────────────────────

    private var currentEntry: AssessmentEntryModel? = null

    /**
     * Exposed unchanged through contextJson; the stores below never write to it.
     */
    private val baseJson        = therapyContext.dismissedMessages

    // baseStore: snapshot of therapyContext.calveLin taken when the stores were last reset.
    private var baseStore    = SavedOutputs.fromJson(therapyContext.calveLinData)

    // workingStore: same snapshot plus every value written during the current entry.
    private var workingStore = SavedOutputs.fromJson(therapyContext.calveLinData)
    /**
     * Stays false until putValue, putOutput or a completed saveAssessment runs, and resetStores
     * sets it back. While false, getValue reads baseStore.
     */
    var isDirty: Boolean = false
        private set

    /**
     * While null, every navigation method and currentNode return null.
     */
    var navigator: ContentTree? = null

    // ── Score / next-node filters ─────────────────────────────────────────────

    private val scoreFilter: (TreeNode<NavigationNode>?) -> Boolean = { node ->

        // allLocalPrereqs — prerequisites declared directly on this node's contentReference
        val allLocalPrereqs = (node?.value as? NavigationNode.ContentNode)?.contentReference?.prerequisites

        // allGlobalPrereqs — all prerequisites declared on the node's ancestors
        val allGlobalPrereqs: List<String> =
            generateSequence(node?.parent) { it.parent }
                .fold(mutableListOf<String>()) { acc, ancestor ->
                    acc.also {
                        // Folds from the nearest parent up to the root, keeping duplicates. A null
                        // node has no local prerequisites, so checkRequirements gets an empty list
                        // and the filter passes.
                        it.addAll(
                            (ancestor.value as? NavigationNode.ContentNode)?.contentReference?.prerequisites ?: listOf()
                        )
                    }
                }

        // Only the node's own prerequisites are checked; those also declared on an ancestor are left out.
        checkRequirements(
            allLocalPrereqs
                ?.minus(allGlobalPrereqs)
                ?.distinct() ?: listOf()
        )
    }

    /** True when the node has already been visited. */
    private val historyFilter: (TreeNode<NavigationNode>) -> Boolean = { node ->
        history.contains(node)
    }

    // ── Core methods ──────────────────────────────────────────────────────────

    private fun saveAssessment(entryModel: AssessmentEntryModel?) {
        val contextEntry     = therapyContext.assessments.find { it.name == entryModel?.name }
        val isMultiScore     = contextEntry?.props?.multiScoreAssessmentInfo != null
        val modelKey         = "assessmentContext.${entryModel?.name}"
        val resultKey        = assessmentKey(entryModel?.name, entryModel?.entryIndex)

        // A result already in the base snapshot is never overwritten.
        if (baseStore.get(resultKey) != null) return  // already persisted

        // Outputs collected for this assessment while it was in progress.
        val sourceOutputs = getValue(modelKey) as? CalveLin

        // Copy the entry's own JSON fields into the collected outputs.
        entryModel?.toJson()?.let { source ->
            source.keys()?.forEach { k ->
                sourceOutputs?.put(k, source[k])
            }
        }

        // Nothing is written, and isDirty is unchanged, unless outputs under
        // "assessmentContext.<name>" exist as CalveLin.
        sourceOutputs?.let { candidate ->
            workingStore.put(resultKey, candidate)
            // ── Score computation ─────────────────────────────────────────────
            if (isMultiScore) {
                val scoreMap = candidate.collectScoreMap()
                try {
                    val scores = entryModel
                        ?.scoringConfig
                        ?.calculator
                        ?.scoreCalveLin(scoreMap)
                    scores?.forEach { (subScoreName, score) ->
                        workingStore.put("$resultKey.scores.$subScoreName", score)
                    }
                } catch (e: NoClassDefFoundError) {
                    Log.e(TherapySession::class.java.simpleName, e.localizedMessage ?: "")
                }
            } else {
                // A missing calculator stores a null score under "<resultKey>.score".
                val score = candidate.collectScoreLists()
                    .let { entryModel?.scoringConfig?.calculator?.sumOutputs(it) }
                workingStore.put("$resultKey.score", score)
            }
            workingStore.put("$resultKey.date", TimestampFormat.TimestampDefault.format(Date()))
            isDirty = true
        }
    }

    /**
     * Resolves a KeyPath against a JSONObject, returning the leaf value.
     * At the last component the value at that key is returned, or the whole object
     * as a string when the key is absent.
     */
    private fun resolveKeyPath(keyPath: KeyPath, jsonData: JSONObject?): Any? {
        jsonData ?: return null

        return keyPath.parent()?.let { (parentKey, child) ->
            parentKey ?: return null

            // When the parent value is not a JSONObject, the recursion receives null and returns
            // null.
            val parentJson = (jsonData.opt(parentKey) as? JSONObject)

            when {
                // A missing key at the last component yields the whole object as a string, not
                // null.
                child.isRoot -> (jsonData.opt(parentKey) ?: jsonData.toString())

                else -> resolveKeyPath(child, parentJson)
            }

        }
    }

    /** Removes a value from the working store. */
    fun removeValue(key: String?) {
        // Leaves isDirty alone. A removal made before any write is not seen by getValue, which
        // still reads baseStore.
        workingStore.remove(key)
    }

    /** Removes the assessment-context values after an assessment finishes. */
    private fun clearAssessmentContext(entry: AssessmentEntryModel?) {
        // Removes the whole "assessmentContext" subtree, covering every assessment and not only
        // this entry.
        workingStore.remove("assessmentContext")
    }

    private fun resetStores() {
        // Both stores are rebuilt from therapyContext.calveLin, so writes that were not saved
        // are dropped.
        baseStore    = SavedOutputs.fromJson(therapyContext.calveLinData)
        workingStore = SavedOutputs.fromJson(therapyContext.calveLinData)
        isDirty = false
    }

    /** Writes a value to the working store. */
    fun putValue(outputPath: String, value: Any?) {
        workingStore.put(outputPath, value)
        isDirty = true
    }

    /** Writes a [WidgetInput] output to the working store. */
    fun putOutput(outputPath: String, output: WidgetInput) {
        workingStore.put(outputPath, output)
        isDirty = true
    }

    /** Called when an assessment starts. */
    fun setCurrentEntry(entryModel: AssessmentEntryModel?) {
        currentEntry = entryModel
        // Starting an entry discards writes left from before.
        resetStores()
    }

    fun clearHistory() {
        history.clear()
        resetStores()
    }

    /** Called when an assessment ends; saves it only when it was completed. */
    fun finishAssessment(isComplete: Boolean?) {
        if (isComplete == true) {
            // Must run before clearAssessmentContext, because saveAssessment reads its outputs
            // from "assessmentContext.<name>". A null isComplete counts as incomplete.
            saveAssessment(currentEntry)
        }
        clearAssessmentContext(currentEntry)
        currentEntry = null
    }

    // ── Accessors ─────────────────────────────────────────────────────────────

    val referenceIds: List<String>
        get() = history.mapNotNull { (it.value as? NavigationNode.ContentNode)?.contentReference?.name }

    /** Values at the path of [contentStatePath] in every content state with its name. */
    fun getStateValues(contentStatePath: ContentStatePath?): List<Any> {
        if (contentStatePath == null) return listOf()

        val contentName      = contentStatePath.name

        return therapyContext.contentStates.filter { it.contentName == contentName }
            .mapNotNull { contentState ->
                contentStatePath.path?.let { path ->
                    val keyPath = KeyPath(path)
                    keyPath.parent()?.let { (key, child) ->
                        key ?: return@mapNotNull null
                        val stateProps       = contentState.props
                        // A null field falls back to the whole props string. If that is not valid
                        // JSON, parsedJson is null. A root child then returns the raw string, and
                        // a deeper path resolves to null and is dropped.
                        val propsWithContext = contentState.getField(key) ?: stateProps
                        val parsedJson: JSONObject? = try {
                            JSONObject(propsWithContext)
                        } catch (e: Exception) {
                            null
                        }

                        when {
                            child.isRoot -> if (parsedJson != null) resolveKeyPath(keyPath, parsedJson) else propsWithContext
                            else         -> resolveKeyPath(child, parsedJson)
                        }
                    }
                }
            }
    }

    /**
     * For name "phq" and entryIndex 2, the key is "assessments.phq[2]".
     */
    val entryKey: String?
        get() = currentEntry?.let { assessmentKey(it.name, it.entryIndex) }

    val entryId: String?
        get() = currentEntry?.name

    /** Last visited content node (or null if none). */
    val lastNode: TreeNode<NavigationNode>?
        get() = history.lastOrNull()

    val currentNode: TreeNode<NavigationNode>?
        get() = navigator?.contentNodes

    // ── Navigation methods ────────────────────────────────────────────────────

    /** Finds the next node from the last visited one, adds it to history and returns it. */
    fun findNextNode(isDescendant: (TreeNode<NavigationNode>) -> Boolean): TreeNode<NavigationNode>? {
        // History grows only when a node is found.
        return navigator?.filterNodes(
            startNode      = lastNode,
            isDescendant   = isDescendant,
            preRequisitesMet = scoreFilter,
            hasVisited     = historyFilter,
        )?.also { history.add(it) }
    }

    fun findNodeByName(name: String?): TreeNode<NavigationNode>? {
        name ?: return null
        // Skips the score and history filters. On a null name or no match, history is untouched.
        val found = navigator?.findByName(name) ?: return null
        history.add(found)
        return found
    }

    /** The working store merged over the base store, or null when nothing was written. */
    val workingJson: JSONObject?
        get() {
            val rootJson = workingStore.toJson()
            // Null only when the working store has no top-level keys. Working values override base
            // values under mergeJson's rules.
            return rootJson.takeIf { it.keys().hasNext() }?.let { baseStore.toJson().mergeJson(it) }
        }

    val contextJson: JSONObject get() = baseJson

    /** Returns the value at [path], read from the working store once something was written. */
    fun getValue(path: String?): Any? {
        val store = if (isDirty) workingStore else baseStore
        return store.get(path)
    }

    /** Resolves [path] relative to the current entry: the part after the entry's component is appended to the entry key. */
    fun resolveValue(path: String?): Any? {
        val prefix = entryKey ?: return null
        val node = entryId ?: return null
        if (path == null) return null

        var i = 0
        val keyPath2       = KeyPath(path)
        // Matches by substring and takes the first hit. With no hit the index is -1, and every
        // component is appended.
        val index       = keyPath2.components.indexOfFirst { it.contains(node) }
        // For path "x.phq.total" with entryId "phq" and entryKey "assessments.phq[2]", the index
        // is 1. Only "total" follows it, so the result reads "assessments.phq[2].total".
        val fullExpression = keyPath2.components.fold("") { acc: String?, s: String? ->
            val include = index < i++
            acc?.let { acc -> if (include) "$acc.$s" else acc } ?: "$s"
        }
        return getValue("$prefix$fullExpression")
    }

    /** True if the current assessment entry has already been scored. */
    val isEntryScored: Boolean get() = currentEntry?.let { hasScoresFor(it) } ?: false

    /** True if the given entry model has any saved score. */
    fun hasScoresFor(entryModel: AssessmentEntryModel?): Boolean {
        val base        = assessmentKey(entryModel?.name, entryModel?.entryIndex)
        val scoresKey   = "$base.scores"
        val scoreKey    = "$base.score"
        // Both reads go through getValue, so unsaved scores count only after isDirty is set.
        val multiRaw    = getValue(scoresKey)
        val singleRaw   = getValue(scoreKey)
        return multiRaw != null || singleRaw != null
    }

    /**
     * Checks the requirements named in [preReqs].
     *
     * The therapy-context requirements are combined once with [defaultReqs] and once with
     * [backwardCompatReqs]. The check passes when no requirement of the first set matches,
     * or when all matching requirements of either set evaluate to true. An empty second
     * match takes the result of the first.
     */
    fun checkRequirements(
        preReqs: List<String>,
        defaultReqs: List<Requirement> = emptyList(),
        backwardCompatReqs: List<Requirement> = emptyList(),
    ): Boolean {
        val ctxRequirements = therapyContext.requirements
        // Requirements are deduplicated by equality, and insertion order is kept.
        val allRequirements = LinkedHashSet<Requirement>().apply {
            addAll(ctxRequirements)
            addAll(defaultReqs)
        }
        val allRequirements2 = LinkedHashSet<Requirement>().apply {
            addAll(ctxRequirements)
            addAll(backwardCompatReqs)
        }

        // For each requirement set, collect the requirements whose name is in preReqs
        val forAssessment = allRequirements.filter { it.name in preReqs }
        // When both optional lists are empty, as with the calls from scoreFilter, both sets hold
        // the same requirements and result2 equals result.
        val forDocuments  = allRequirements2.filter { it.name in preReqs }

        // Nothing in the first set applies to these prerequisites: pass immediately
        if (forAssessment.isEmpty())  return true

        val result = forAssessment.let { list ->
            list.all { req ->
                req.evaluate(
                    getUserOutput = { path -> getValue(path)?.toFormFieldOption() },
                    getContentStateValue = { statePath -> getStateValues(statePath) },
                )
            }
        }
        // An empty second match takes over result, so the check can pass through either set.
        val result2= forDocuments.takeIf { it.isNotEmpty() }?.let { list ->
                list.all { req ->
                    req.evaluate(
                        getUserOutput = { path -> getValue(path)?.toFormFieldOption() },
                        getContentStateValue = { statePath -> getStateValues(statePath) },
                    )
                }
            } ?: result

        return result || result2
    }

    /** Finds the next node from the last visited one without adding it to history. */
    fun findNode(isDescendant: (TreeNode<NavigationNode>) -> Boolean): TreeNode<NavigationNode>? {
        return navigator?.filterNodes(
            startNode     = lastNode,
            isDescendant  = isDescendant,
            preRequisitesMet = scoreFilter,
            hasVisited    = historyFilter,
        )
    }

    /** Removes history nodes from the end until the last one passes the score filter. */
    fun skipToNext(): TreeNode<NavigationNode>? {
        // An empty history throws here. Otherwise, once history empties, scoreFilter(null) passes
        // and null is returned.
        history.removeLast()
        return if (scoreFilter(this.lastNode)) this.lastNode else skipToNext()
    }

    companion object {
        /**
         * A single shared instance, so emptySession always returns this same object and its state.
         */
        private val EMPTY = TherapySession(
            history = mutableListOf(),
            therapyContext = TherapyContext.empty(),
        )

        /**
         * Null arguments appear literally, as "assessments.null[null]".
         */
        fun assessmentKey(name: String?, index: Int?): String = "assessments.$name[$index]"

        fun emptySession(): TherapySession = EMPTY
    }
}
