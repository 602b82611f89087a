package api.adapter.input

import app.model2.SessionStatus
import app.graphql.adapter.b_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

object ScopeEnumAdapter : b_2<SessionStatus> {
  override fun a(reader: f_2, customScalarAdapters: j_2): SessionStatus {
    // safeValueOf only receives non-null strings, because !! throws NullPointerException on null.
    return SessionStatus.safeValueOf(reader.x()!!)
  }

  override fun b(
      writer: g_2,
      customScalarAdapters: j_2,
      value: SessionStatus,
  ) {
    writer.U(value.rawValue)
  }
}
