package api.adapter.input

import app.model2.LessonStatus
import app.graphql.adapter.b_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object ModeEnumAdapter : b_2<LessonStatus> {
  override fun a(reader: f_2, customScalarAdapters: j_2): LessonStatus {
    // !! turns a null read into NullPointerException instead of passing it on.
    return LessonStatus.safeValueOf(reader.x()!!)
  }

  override fun b(
      writer: g_2,
      customScalarAdapters: j_2,
      value: LessonStatus,
  ) {
    writer.U(value.rawValue)
  }
}
