package api.adapter.input

import app.model2.LessonType
import app.graphql.adapter.b_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object PlatformEnumAdapter : b_2<LessonType> {
  override fun a(reader: f_2, customScalarAdapters: j_2): LessonType {
    // A null read throws NullPointerException at !! rather than reaching safeValueOf.
    return LessonType.safeValueOf(reader.x()!!)
  }

  override fun b(
      writer: g_2,
      customScalarAdapters: j_2,
      value: LessonType,
  ) {
    writer.U(value.rawValue)
  }
}
