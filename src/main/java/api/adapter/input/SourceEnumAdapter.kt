package api.adapter.input

import app.model2.RequirementType
import app.graphql.adapter.b_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object SourceEnumAdapter : b_2<RequirementType> {
  override fun a(reader: f_2, customScalarAdapters: j_2): RequirementType {
    // A null read throws NullPointerException at !!, so safeValueOf never receives null.
    return RequirementType.safeValueOf(reader.x()!!)
  }

  override fun b(
      writer: g_2,
      customScalarAdapters: j_2,
      value: RequirementType,
  ) {
    writer.U(value.rawValue)
  }
}
