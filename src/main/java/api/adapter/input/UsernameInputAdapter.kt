package api.adapter.input

import model.UsernameInput
import app.graphql.adapter.b_2
import app.graphql.adapter.d_2
import app.graphql.adapter.j_2
import x5.f_2
import x5.g_2

/**
 * Write-only: a() always throws, and b() always writes the single username field.
 */
object UsernameInputAdapter : b_2<UsernameInput> {

    override fun a(reader: f_2, customScalarAdapters: j_2): UsernameInput {
      throw IllegalStateException("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: j_2,
        value: UsernameInput,
    ) {
      writer.z1("username")
      d_2.a.b(writer, customScalarAdapters, value.username)
    }
  }
