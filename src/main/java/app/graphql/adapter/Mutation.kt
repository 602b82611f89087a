/*
 * Marks an Operation as a mutation and adds no members of its own.
 */
package app.graphql.adapter

interface Mutation<D: Operation.Data> : Operation<D>
