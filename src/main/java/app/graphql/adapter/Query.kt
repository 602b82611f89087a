/*
 * Marks an Operation as a query and adds no members of its own.
 */
package app.graphql.adapter

interface Query<D: Operation.Data> : Operation<D>
