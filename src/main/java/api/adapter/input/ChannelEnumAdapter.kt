package api.adapter.input

import app.model2.EldaRexStatus
import app.graphql.adapter.b_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object ChannelEnumAdapter : b_2<EldaRexStatus> {
  override fun a(reader: f_2, customScalarAdapters: j_2): EldaRexStatus {
    // A null from reader.x() fails at !! with NullPointerException, not in safeValueOf.
    return EldaRexStatus.safeValueOf(reader.x()!!)
  }

  override fun b(
      writer: g_2,
      customScalarAdapters: j_2,
      value: EldaRexStatus,
  ) {
    writer.U(value.rawValue)
  }
}
