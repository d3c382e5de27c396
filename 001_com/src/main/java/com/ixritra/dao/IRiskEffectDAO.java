package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IEffect;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskEffect;

import java.util.List;

/**
 * Interface for persistent management of risk effects.
 */
public interface IRiskEffectDAO {

    /**
     * Save a new RiskEffect.
     * 
     * @param riskEffect
     *            The IRiskEffect object to save
     * @return id identifying this IRiskEffect row.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    long saveRiskEffect(IRiskEffect riskEffect) throws InfrastructureException;

    /**
     * Update an existing RiskEffect.
     * 
     * @param riskEffect
     *            The IRiskEffect object to update
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void updateRiskEffect(IRiskEffect riskEffect) throws InfrastructureException;

    /**
     * Select a riskEffect by id.
     * 
     * @param riskEffectId
     *            The id of the RiskEffect
     * @return IRiskEffect whose id matches the supplied id. null if no RiskEffect matches the supplied id.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    IRiskEffect selectRiskEffectById(long riskEffectId) throws InfrastructureException;

    /**
     * Select risk effects by project.
     * 
     * @param project
     *            The project for which to select risk effects
     * @return List containing all risk effects associated with the project. Empty if no risk effects are associated
     *         with the project.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<IRiskEffect> selectRiskEffectsByProject(IProject project) throws InfrastructureException;

    /**
     * Select already existing riskEffect by risk and effect.
     * 
     * @param risk
     *            Risk for which to fetch risk effects
     * @param effect
     *            Effect for which to fetch risk effects
     * @return riskEffect whose Risk and Effect match the parameters. null if no riskEffect matching the parameters.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    IRiskEffect selectRiskEffectByReferences(IRisk risk, IEffect effect) throws InfrastructureException;

    /**
     * Select all risk effects.
     * 
     * @return List of all risk effects in data store. Empty if no risk effects are present.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    List<IRiskEffect> selectAllRiskEffects() throws InfrastructureException;

    /**
     * Delete the riskEffect with the given id.
     * 
     * @param riskEffectId
     *            The id for the RiskEffect
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteRiskEffectById(long riskEffectId) throws InfrastructureException;

    /**
     * Delete the riskEffect.
     * 
     * @param riskEffect
     *            The IRiskEffect to delete.
     * @throws InfrastructureException
     *             in case of exceptions at the data layer
     */
    void deleteRiskEffect(IRiskEffect riskEffect) throws InfrastructureException;

}
