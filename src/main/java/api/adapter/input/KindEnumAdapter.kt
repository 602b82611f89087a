package api.adapter.input

import app.model2.DataRequestTypeEnum
import app.graphql.adapter.b_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object KindEnumAdapter : b_2<DataRequestTypeEnum> {
  override fun a(reader: f_2, customScalarAdapters: j_2): DataRequestTypeEnum {
    // A null read fails at !! with NullPointerException, so safeValueOf never sees null.
    return DataRequestTypeEnum.safeValueOf(reader.x()!!)
  }

  override fun b(
      writer: g_2,
      customScalarAdapters: j_2,
      value: DataRequestTypeEnum,
  ) {
    writer.U(value.rawValue)
  }
}
