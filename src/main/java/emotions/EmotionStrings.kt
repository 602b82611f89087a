/*
 * Holds plain Int resource ids, read as properties, for three emotion record examples. Each
 * example has a title, three message paragraphs and three details. Alongside these are one heading
 * and one label per detail.
 */
package emotions

import com.evratia.android.app.R

/** The string resources of the emotion record examples: three examples, their card labels and heading. */
object EmotionStrings {
    val example1Title = R.string.emotion_record_example_1_title
    val example1Message1 = R.string.emotion_record_example_1_message_1
    val example1Message2 = R.string.emotion_record_example_1_message_2
    val example1Message3 = R.string.emotion_record_example_1_message_3
    /**
     * Detail1 to Detail3 are the feeling, cause and improvement texts, in the order of
     * EmotionRecordExample's fields and of the three labels below.
     */
    val example1Detail1 = R.string.emotion_record_example_1_feeling
    val example1Detail2 = R.string.emotion_record_example_1_cause
    val example1Detail3 = R.string.emotion_record_example_1_improvement
    val example2Title = R.string.emotion_record_example_2_title
    val example2Message1 = R.string.emotion_record_example_2_message_1
    val example2Message2 = R.string.emotion_record_example_2_message_2
    val example2Message3 = R.string.emotion_record_example_2_message_3
    val example2Detail1 = R.string.emotion_record_example_2_feeling
    val example2Detail2 = R.string.emotion_record_example_2_cause
    val example2Detail3 = R.string.emotion_record_example_2_improvement
    val example3Title = R.string.emotion_record_example_3_title
    val example3Message1 = R.string.emotion_record_example_3_message_1
    val example3Message2 = R.string.emotion_record_example_3_message_2
    val example3Message3 = R.string.emotion_record_example_3_message_3
    val example3Detail1 = R.string.emotion_record_example_3_feeling
    val example3Detail2 = R.string.emotion_record_example_3_cause
    val example3Detail3 = R.string.emotion_record_example_3_improvement
    /**
     * Shared by all three examples, unlike the numbered entries above.
     */
    val recordEntriesTitle = R.string.emotion_record_example_entries_title
    /**
     * The labels pair by position with Detail1, Detail2 and Detail3 of each example.
     */
    val feelingLabel = R.string.emotion_record_example_feeling_label
    val causeLabel = R.string.emotion_record_example_cause_label
    val improvementLabel = R.string.emotion_record_example_improvement_label
}
