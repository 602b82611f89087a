/*
 * Models lesson markers as a sealed hierarchy, each instance carrying a string key. Step, Strategy
 * and Tip build their key from a prefix plus a number, Transition from a prefix plus a name, and
 * the singleton objects carry fixed keys. The companion's invoke turns a key string back into a
 * marker by checking the prefixes first and then exact singleton keys, returning null when nothing
 * matches.
 */
package app.media

sealed class LessonMarker(private val key: String) {
  fun getKey() : String {
    return this.key
  }

  fun getLabel(): String? {
    return if (this.isNumbered()) {
      // Every hyphen becomes a space, so Step(3) with key "step-3" gives the label "step 3".
      key.replace("-", " ")
    } else {
      null
    }
  }

  fun isNumbered(): Boolean {
    // Transition has a prefix but is not counted here, so its getLabel is null.
    return this is Step || this is Strategy || this is Tip
  }

  fun isReflection(): Boolean {
    return this is ReflectionEnd
  }

  /**
   * The key is fixed at construction from startKey plus the number, so Step(4) has key "step-4".
   * Because startKey is a constructor property, it also takes part in data-class equality.
   */
  data class Step (val number: Int = 0, val startKey: String = "step-") : LessonMarker(startKey + number)
  data class Strategy(val number: Int = 0, val startKey: String = "strategy-") : LessonMarker(startKey + number)
  data class Tip(val number: Int = 0, val startKey: String = "tip-") : LessonMarker(startKey + number)
  data class Transition(val name: String = "", val startKey: String = "transition-") : LessonMarker(startKey + name)

  object LessonStart : LessonMarker("lesson-start")
  object LessonEnd : LessonMarker("lesson-end")
  object Onboarding : LessonMarker("onboarding")
  object ProgramEnd : LessonMarker("program-end")
  object Reflection1 : LessonMarker("reflection-1")
  object Reflection2 : LessonMarker("reflection-2")
  object ReflectionEnd : LessonMarker("reflection-end")
  object None : LessonMarker("none")

  companion object {
    // Parses a marker key; returns null for unknown keys or non-numeric suffixes.
    operator fun invoke(input: String?) : LessonMarker?{
      if (input === null) {
        return null
      }

      // Default instances are built only to read their prefixes, so parsing and construction share
      // the same prefix strings.
      val step = Step().startKey
      val strategy = Strategy().startKey
      val tip = Tip().startKey
      val tran = Transition().startKey

      when {
        input.startsWith(step) -> {
          // A suffix that is not an integer, as in "step-abc" or a bare "step-", makes the whole
          // parse return null. "step-07" parses to Step(7), whose key is "step-7".
          val num = input.substring(step.length).toIntOrNull() ?: return null
          return Step(num)
        }

        input.startsWith(strategy) -> {
          val num = input.substring(strategy.length).toIntOrNull() ?: return null
          return Strategy(num)
        }

        input.startsWith(tip) -> {
          val num = input.substring(tip.length).toIntOrNull() ?: return null
          return Tip(num)
        }

        input.startsWith(tran) -> {
          // Any suffix is accepted, including an empty one, so "transition-" gives Transition("").
          val n = input.substring(tran.length)
          return Transition(n)
        }

        else -> {
          // Only these seven fixed keys are matched, so any other string, including "none", yields
          // null.
          return when (input) {
            LessonStart.getKey() -> LessonStart
            LessonEnd.getKey() -> LessonEnd
            Onboarding.getKey() -> Onboarding
            ProgramEnd.getKey() -> ProgramEnd
            Reflection1.getKey() -> Reflection1
            Reflection2.getKey() -> Reflection2
            ReflectionEnd.getKey() -> ReflectionEnd
            else -> null
          }
        }
      }
    }
  }
}
