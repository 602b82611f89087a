/*
 * DynamicToken describes one placeholder in therapy content, and fetchValue turns it into an
 * Observable by querying a ContentDataSource. A set calveLinPath is read as a resource straight
 * away. Otherwise the command string picks a ContentQuery branch, and params supplies the paths
 * and settings for that branch. When a required param is missing, the method returns null instead
 * of an Observable. Several branches zip or combine more than one source and then map the result
 * into a ContentToken or SegmentedSelectionResult, using the private JSON helpers and the
 * FilteredLabelsParams and RankedOption holders.
 */
package com.evratia.android.therapycontext.model.hydrate.token

import com.evratia.android.core.model.FormFieldOption
import com.evratia.android.core.model.SegmentedSelectCategory
import com.evratia.android.therapycontext.model.assessment.AssessmentScoreRange
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.core.livedata.optFormFieldOptions
import app.core.livedata.optStringList
import app.core.livedata.toJsonObjectList
import app.core.livedata.toJsonObjects
import app.core.result.SegmentedSelectionResult
import app.therapy.content.ContentDataSource
import app.therapy.content.ContentQuery
import app.therapy.content.ContentToken
import app.datetime.TimestampFormat
import io.reactivex.rxjava3.core.Observable
import org.json.JSONArray
import org.json.JSONObject

/**
 * Moshi builds the adapter, and a JSON object without a display key falls back to Inline's raw
 * value.
 */
@JsonClass(generateAdapter = true)
class DynamicToken(
  @Json(name="name") val name: String,
  @Json(name="display") val display: String? = DisplayMode.Inline.rawValue,
  @Json(name="command") val command: String? = null,
  @Json(name="params") val params: DynamicTokenParam? = null,
  @Json(name="calveLinPath") val calveLinPath: String? = null,
) {

  /**
   * This is parsed again on every read, and any value that no branch of fetchValue matches, null
   * included, ends up in that method's else branch.
   */
  val commandType: ContentQuery?
    get() = ContentQuery.fromRawValue(command)

  /**
   * The element type of the Observable depends on the branch, which is why it uses a star
   * projection. A null return means a required param or path was absent, not that nothing was
   * emitted.
   */
  fun fetchValue(delegate: ContentDataSource): Observable<*>? {
    // A set calveLinPath takes precedence, so command and params are ignored entirely for such
    // a token.
    if(calveLinPath != null) {
      return delegate.fetchResource().invoke(calveLinPath)
    } else {
      return when (commandType) {
        ContentQuery.GetLabelsByCategory -> {
          // Each `?: return null` here leaves fetchValue as a whole, so all three refs and their
          // paths must be present before any fetch starts.
          val categoriesPath = params?.categoriesRef ?: return null
          val optionsByCategoryPath = params.optionsByCategoryRef ?: return null

          // zip waits for one item from each of the three sources and pairs them in order, so it
          // emits only as many results as the shortest source provides.
          Observable.zip(
            delegate.fetchJsonArray().invoke(categoriesPath.constantsPath ?: return null).map { parseSegmentedCategories(it) } ?: return null,
            delegate.fetchJsonObject().invoke(optionsByCategoryPath.constantsPath ?: return null).map { parseOptionsMap(it) } ?: return null,
            delegate.fetchResource().invoke(params.optionsRef?.calveLinPath ?: return null).map {
              // Any item of the resource that is not a FormFieldOption is dropped, and a value
              // that is not a list becomes an empty list.
              filterOptions(it)
            } as Observable<List<FormFieldOption>>
          ){ zipCategories, zipOptions, zipCalveLin ->
            ContentToken.SegmentedSelectData(
              categories = zipCategories,
              options = zipOptions,
              calveLin = zipCalveLin
            )
          }.map { selection ->
            SegmentedSelectionResult(
              categories = selection.categories,
              optionsByCategory = selection.options,
              selectedOptions = selection.calveLin

            )
          }
        }

        ContentQuery.GetDate -> {
          val format = params?.format ?: return null
          delegate.fetchAssessmentMessage().invoke(TimestampFormat.fromValue(format))
        }

        ContentQuery.GetUserDisplayName -> {
          // A missing first name is emitted as an empty string, so the token still produces a
          // value for each user emission.
          delegate.fetchLoggedInUser().map { it.firstName ?: "" }
        }

        ContentQuery.GetResource -> {
          val resourceName= params?.resourceName
          delegate.fetchTherapyContent().invoke(resourceName ?: return null)
        }

        ContentQuery.GetLabels -> {
          val path = params?.optionsRef
          delegate.fetchResource().invoke(path?.calveLinPath ?: return null)
        }

        ContentQuery.GetLabel -> {
          // The label path is built from two parts, for example an optionsRef path of "a.b" and
          // name "c" give "a.b.c".
          val label = "${params?.optionsRef?.calveLinPath ?: return null}.${params?.name ?: return null}"
          delegate.fetchResource().invoke(label)
        }

        ContentQuery.GetFirstAvailableValue -> {
          val list = params?.userOutputPathList?.map {
            delegate.fetchResource().invoke(it)
          }

          // merge subscribes to every path at once, so the first non-empty value by time wins, not
          // by list order. take(1) then completes the stream. If every value is an EmptyToken, or
          // the list is empty, it completes without emitting anything.
          Observable.merge(list ?: return null).filter { it !is ContentToken.EmptyToken }.take(1)
        }

        ContentQuery.GetSeparator -> {
          Observable.just(
            ContentToken.SeparatorToken(
            name=this.name,
            display=this.display,
            weight=params?.weight,
          ))
        }

        ContentQuery.GetAlnoRoEntries -> {
          // Unlike most other branches, a missing name or format becomes an empty string here
          // rather than aborting.
          val name = params?.name ?: ""
          val format = params?.format ?: ""

          // entries come either from a constants array or from the activity records
          val entries = if(params?.entriesRef?.constantsPath != null) {
            // A constants array takes precedence when both it and an activityRecordsRef are set.
            delegate.fetchJsonArray().invoke(params.entriesRef.constantsPath)?.map { it.toJsonObjects() }
          } else if(params?.activityRecordsRef != null) {
            delegate.fetchActivityRecord().invoke(params.activityRecordsRef).map {
              it.entries.map { entry -> entry.toJson() }
            }
          } else {
            null
          }

          // With neither source configured, entries is null, so this branch yields null.
          entries?.map {
            ContentToken.AlnoRoToken(
              format = format,
              name = name,
              entries = it
            )
          }

        }

        ContentQuery.GetPersonalModel -> {
          val format = this.params?.pmFormat ?: return null
          // An absent flag defaults to false.
          val showCauses = this.params.hideCauses ?: false
          val showStressors = this.params.hideStressors ?: false

          val ref = this.params.pmDataRef

          // As with entries, constantsPath is checked before calveLinPath.
          val pmDataSource = if(ref?.constantsPath != null) {
            delegate.fetchJsonObject().invoke(ref.constantsPath)
          } else if(ref?.calveLinPath != null) {
            delegate.fetchResource().invoke(ref.calveLinPath)
          } else {
            null
          }

          // Each emission of the data source starts a personal-model fetch, and flatMap merges the
          // outputs of all those fetches.
          pmDataSource?.flatMap {
            delegate.fetchPersonalModel().invoke(format, showCauses, showStressors, it)
          }
        }

        ContentQuery.GetAssessmentMessage -> {
          Observable.zip(
            delegate.fetchTherapyContent().invoke(this.params?.name ?: return null),
            delegate.fetchResource().invoke(this.params?.scoreRef?.calveLinPath ?: return null)
          ){ model, score ->
            val info = model.props.multiScoreAssessmentInfo

            var scoreRange: AssessmentScoreRange? = null

            //first check scoreInfoList
            val scoreInfo = info?.scoreInfoList?.firstOrNull {
              it.scoreId == this.params?.scoreId
            }

            // When a matching scoreInfo exists, assessmentInfo is not consulted, even if none of
            // its ranges contains the score, and the result is then an empty string.
            if(scoreInfo != null) {
              return@zip scoreInfo.scoreRanges?.firstOrNull {
                // Bounds are inclusive, taken from the range's first and last elements. For a
                // range of [5, 9], scores 5 and 9 match and 10 does not. Entries without a range
                // are skipped.
                it.range != null && score in it.range.first()..it.range.last()
              }?.message?: ""

            } else {
              //check assessment info
              val assessmentInfo = model.props.assessmentInfo ?: return@zip ""

              scoreRange = assessmentInfo.scoreRanges?.firstOrNull {
                score in it.range.first()..it.range.last()
              }
              return@zip scoreRange?.message?: ""
            }
          }
        }

        ContentQuery.GetAssessmentSummaryInfo -> {
          Observable.just(ContentToken.PreviousAnswersNote)
        }

        ContentQuery.GetScoreIndicator -> {
          // A missing assessment name or score path makes the whole token null.
          Observable.zip(
            this.params?.assessmentName?.let { delegate.fetchTherapyContent().invoke(it) } ?: return null,
            this.params?.scoreRef?.calveLinPath?.let { delegate.fetchResource().invoke(it) } ?: return null
          ) {model, score ->
            val multiScoreInfo = model.props.multiScoreAssessmentInfo
            // Multi-score info takes priority. A score that is not an Int becomes null through the
            // safe cast instead of failing.
            return@zip if(multiScoreInfo != null) {
              ContentToken.MultiScoreAssessmentInfoData(
                assessmentInfo = multiScoreInfo,
                score = score as? Int
              )
            } else {
              ContentToken.AssessmentInfoData(
                assessmentInfo = model.props.assessmentInfo,
                score = score as? Int
              )
            }

          }.map {
            // For multi-score assessments, only the first scoreInfoList entry supplies the
            // average, min and max.
            if(it is ContentToken.MultiScoreAssessmentInfoData) {
              ContentToken.ScoreIndicatorToken(
                score = it.score,
                average = it.assessmentInfo?.scoreInfoList?.first()?.averageReferenceScore,
                min = it.assessmentInfo?.scoreInfoList?.first()?.validScoreRange?.first(),
                max = it.assessmentInfo?.scoreInfoList?.first()?.validScoreRange?.last()
              )
            } else {
              // AssessmentInfoData is the only other type the zip above produces.
              it as ContentToken.AssessmentInfoData
              ContentToken.ScoreIndicatorToken(
                score = it.score,
                average = it.assessmentInfo?.averageReferenceScore,
                min = it.assessmentInfo?.validScoreRange?.first(),
                max = it.assessmentInfo?.validScoreRange?.last()
              )
            }
          }
        }

        ContentQuery.GetFilteredLabels -> {
          // Unlike zip, combineLatest emits again whenever any source emits once all three have
          // produced a value, so new user outputs re-run the filtering.
          Observable.combineLatest(

            delegate.fetchJsonArray().invoke(params?.sourceOptionsRef?.constantsPath ?: return null).map { parseOptions(it) },
            delegate.fetchJsonObject().invoke(params.mapRef?.constantsPath ?: return null),
            delegate.fetchResource().invoke(params.filterOptionsRef?.calveLinPath ?: return null).map { filterOptions(it) }
            ){ options, map, calveLin ->
              createFilteredParams(options, map, calveLin)
          }.map { filterParams ->
            val limit = filterParams.limit

            // for each user output, the options whose names the map lists under it
            val groups = filterParams.calveLin.mapNotNull { option ->
              filterParams.optionsMap.optStringList(option.name)?.map { s ->
                filterParams.options.filter {
                    it.name == s
                }
              }?.flatten()
            }

            // rank is the option's position within its own group
            val ranked: List<RankedOption> = groups
              .map { list -> list.mapIndexed { i, option -> RankedOption(i, option) } }
              .flatten()
              .sortedBy { it.rank }

            val seen = HashSet<String>()

            // HashSet.add returns false for a name already seen, so only the first, lowest-ranked
            // occurrence is kept.
            val unique = ranked.filter { seen.add(it.option.name) }
            val result = unique.map { it.option }

            // With a limit of 2 and four results, only the first two are returned. A null limit,
            // or one at least the result size, keeps the whole list.
            return@map if (limit != null && result.size > limit) result.subList(0, limit) else result

          }
        }

        ContentQuery.GetContentActionButton -> {
          // A missing title or missing actions fall back to empty values, so this branch never
          // returns null.
          val title = this.params?.title ?: ""
          val actions = this.params?.actions ?: listOf()

          Observable.just(ContentToken.ActionButtonToken(
            actions = actions,
            title = title
          ))
        }

        else -> Observable.just(name)
      }
    }
  }

  /** Parse the categories array using the JSON extension helpers. */
  private fun parseSegmentedCategories(array: JSONArray): List<SegmentedSelectCategory> {
    // Each object is round-tripped through its JSON string, and mapNotNull drops any category that
    // fromJson returns as null.
    return array.toJsonObjects().mapNotNull {
      SegmentedSelectCategory.fromJson(it.toString())
    }
  }

  /** Parse a map of category name to the options listed under it. */
  private fun parseOptionsMap(json: JSONObject): Map<String, List<FormFieldOption>> {
    val map = LinkedHashMap<String, List<FormFieldOption>>()
    // LinkedHashMap keeps keys in the order json.keys() yields them. A key with no option list is
    // left out of the map.
    for (key in json.keys()) {

      json.optFormFieldOptions(key)?.mapNotNull {
        FormFieldOption.fromJson(it.toString())
      }?.let { map[key] = it }
    }
    return map
  }

  /** Parse a JSON array of FormFieldOption objects. */
  private fun parseOptions(array: JSONArray): List<FormFieldOption> = array.toJsonObjectList().map {
    FormFieldOption.fromJson(it.toString())
  }

  private fun filterOptions(list: Any?): List<FormFieldOption> {
    return (list as? List<*>)
      ?.filterIsInstance<FormFieldOption>()
      ?: emptyList()
  }

  /**
   * Holds the three combined inputs and the limit, so the map step after combineLatest can read
   * them together.
   */
  data class FilteredLabelsParams(
    val options: List<FormFieldOption>,
    val optionsMap: JSONObject,
    val calveLin: List<FormFieldOption>,
    val limit: Int?,
  )

  /**
   * rank is the option's index inside its own group and is used only for ordering.
   */
  data class RankedOption(val rank: Int, val option: FormFieldOption)

  private fun createFilteredParams(
    list: List<FormFieldOption>,
    json: JSONObject,
    outs: List<FormFieldOption>
  ): FilteredLabelsParams {
    /**
     * The limit is read from params each time the sources combine.
     */
    val limit = this.params?.limit

    return FilteredLabelsParams(
      options = list,
      optionsMap = json,
      calveLin = outs,
      limit = limit,
    )
  }

  /**
   * rawValue is the string form used for the display field.
   */
  enum class DisplayMode(val rawValue: String) {
    Inline("inline"),
    Block("block"),
  }
}
