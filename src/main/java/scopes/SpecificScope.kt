/*
 * Builds a member scope over several types. create gathers the member scopes of the given types
 * through ScopeUtils.collectScopes and combines them with ScopeCreator.create. Only when more than
 * one scope results is the combination wrapped in SpecificScope. The wrapper hands the combined
 * scope to its base class through getMemberScope and filters the callables returned by the base
 * class lookups so each overridable group keeps its most specific member.
 */
package scopes

import declarations.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import lookup.LookupLocation
import names.Name
import resolve.selectMostSpecificInEachOverridableGroup
import types.KotlinType
import utils.ScopeUtils

/**
 * Member scope over several types that keeps only the most specific member of each overridable group.
 */
class SpecificScope private constructor(
    val scopeName: String,
    private val memberScope: MemberScope
) : MemberScopeBase() {

    override fun getMemberScope(): MemberScope {
        return memberScope
    }

    /**
     * The lambda gives each descriptor itself as the callable to compare within its overridable
     * group.
     */
    override fun getContributedFunctions(
        name: Name,
        location: LookupLocation
    ) = super.getContributedFunctions(
        name,
        location
    ).selectMostSpecificInEachOverridableGroup { this }

    override fun getContributedVariables(
        name: Name,
        location: LookupLocation
    ) = super.getContributedVariables(
        name,
        location
    ).selectMostSpecificInEachOverridableGroup { this }

    /**
     * Callables come first in the result, followed by every non-callable descriptor in its
     * original order.
     */
    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (Name) -> Boolean
    ): Collection<DeclarationDescriptor> {
        // Callables are narrowed to the most specific ones; everything else is passed through.
        val (functions, properties) = super.getContributedDescriptors(
            kindFilter,
            nameFilter
        ).partition { it is CallableDescriptor }
        @Suppress("UNCHECKED_CAST")
        return (functions as Collection<CallableDescriptor>)
            .selectMostSpecificInEachOverridableGroup { this } + properties
    }

    companion object {
        @JvmStatic
        fun create(
            message: String,
            types: Collection<KotlinType>
        ): MemberScope {
            val scopeTypes = ScopeUtils.collectScopes(types.map { it.memberScope })
            val scope: MemberScope = ScopeCreator.create(message, scopeTypes)
            // A single scope has nothing to intersect with.
            return (if (scopeTypes.size <= 1) scope else SpecificScope(message, scope))
        }

    }

}
