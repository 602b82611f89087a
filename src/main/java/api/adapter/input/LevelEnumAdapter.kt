package api.adapter.input

import app.model2.DataRequestType
import app.graphql.adapter.b_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object LevelEnumAdapter : b_2<DataRequestType> {
  override fun a(reader: f_2, customScalarAdapters: j_2): DataRequestType {
    // Reads must not be null: !! throws NullPointerException before safeValueOf runs.
    return DataRequestType.safeValueOf(reader.x()!!)
  }

  override fun b(
      writer: g_2,
      customScalarAdapters: j_2,
      value: DataRequestType,
  ) {
    writer.U(value.rawValue)
  }
}
