package api.adapter.input

import app.model2.ResourceType
import app.graphql.adapter.b_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object TypeCodeEnumAdapter : b_2<ResourceType> {
  override fun a(reader: f_2, customScalarAdapters: j_2): ResourceType {
    // !! rejects a null read with NullPointerException before safeValueOf is called.
    return ResourceType.safeValueOf(reader.x()!!)
  }

  override fun b(
      writer: g_2,
      customScalarAdapters: j_2,
      value: ResourceType,
  ) {
    writer.U(value.rawValue)
  }
}
