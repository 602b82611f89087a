package api.adapter.input

import app.model2.DataRequestStatusEnum
import app.graphql.adapter.b_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object CodeEnumAdapter : b_2<DataRequestStatusEnum> {
  override fun a(reader: f_2, customScalarAdapters: j_2): DataRequestStatusEnum {
    // A null from reader.x() throws NullPointerException at !! before safeValueOf is reached.
    return DataRequestStatusEnum.safeValueOf(reader.x()!!)
  }

  override fun b(
      writer: g_2,
      customScalarAdapters: j_2,
      value: DataRequestStatusEnum,
  ) {
    writer.U(value.rawValue)
  }
}
