package api.adapter.input

import app.model2.MobilePlatform
import app.graphql.adapter.b_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object StatusEnumAdapter2 : b_2<MobilePlatform> {
  override fun a(reader: f_2, customScalarAdapters: j_2): MobilePlatform {
    // A null read throws NullPointerException at !! before safeValueOf is called.
    return MobilePlatform.safeValueOf(reader.x()!!)
  }

  override fun b(
      writer: g_2,
      customScalarAdapters: j_2,
      value: MobilePlatform,
  ) {
    writer.U(value.rawValue)
  }
}
