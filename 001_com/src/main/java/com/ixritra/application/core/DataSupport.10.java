package com.ixritra.application.core;

import com.ixritra.dao.ActionDAO;
import com.ixritra.dao.CauseDAO;
import com.ixritra.dao.EffectDAO;
import com.ixritra.dao.IActionDAO;
import com.ixritra.dao.ICauseDAO;
import com.ixritra.dao.IEffectDAO;
import com.ixritra.dao.IProjectDAO;
import com.ixritra.dao.ISolutionDAO;
import com.ixritra.dao.ProjectDAO;
import com.ixritra.dao.SolutionDAO;
import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IAction;
import com.synolin.model.ICause;
import com.synolin.model.IEffect;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.ISolution;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Static lookups that load associated actions, effects, solutions, causes and projects
 * through their DAOs, each inside a transaction check with logging and error wrapping.
 */
public class DataSupport {
  private static final Logger LOGGER = Logger.getLogger(DataSupport.class);

  /**
   * Loads the actions linked to the given risk. Every method in this class uses the same order:
   * note the transaction state, query through a new DAO, check the transaction, and on failure
   * roll back and wrap the error in ApplicationException. A new DAO per call means no DAO state is
   * shared between calls.
   */
  public static Set<IAction> retrieveAssociatedActions(IRisk risk) throws ApplicationException {
	  // The flag is read before the DAO is created. It records whether a transaction was already
	  // open when this call began, so checkTransAction can be told about the state before any DAO
	  // work.
	  boolean existingTransAction = TransactionSupport.isExistingTransaction();
	  Set<IAction> result = null;
	  try {
	    IActionDAO actionDAO = new ActionDAO();
  
	  	// Copying into a new HashSet gives the caller its own mutable set, separate from the
	  	// collection the DAO returned. An empty DAO result gives an empty set. Entries that are
	  	// equal by equals and hashCode collapse to one. A null DAO result makes the HashSet
	  	// constructor throw NullPointerException, which ends in the unknown-error branch. So a
	  	// normal return from this method is never null.
	  	result = new HashSet<IAction>(actionDAO.selectActions(risk));
	  	
  	  // This check stays inside the try and runs only after the select has returned. An
  	  // InfrastructureException thrown by the check is therefore rolled back and wrapped just like
  	  // a failed query.
  	  TransactionSupport.checkTransAction(existingTransAction);
	  }
  	catch (InfrastructureException ie) {
      // The risk id is read here only to label the log line. The exception message and stack trace
      // are logged alongside it.
      LOGGER.error("failed to load IAction objects associated with object of type IRisk and id " + risk.getRiskId() + ": " + ie.getMessage(), ie);
      // A failed rollback is only logged, not rethrown. The ApplicationException below still
      // carries the original load failure as its cause, not the rollback error.
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      // The message key separates infrastructure failures from the unknown-error key used in the
      // general branch. Callers that turn keys into text depend on both strings staying as they
      // are.
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
    catch (Exception e) {
      // Any other exception lands here, including unchecked ones from the DAO or from the copy
      // above. It is logged with its own message and rethrown under the unknown key.
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
	  return result;
  }
  
  /**
   * Loads the effects linked to a project. The retrieveAssociatedEffects overloads are chosen by
   * the argument's declared type at compile time, not its runtime type. A caller must hold the
   * value under the intended interface to reach the matching query.
   */
  public static Set<IEffect> retrieveAssociatedEffects(IProject project) throws ApplicationException {

	  boolean existingTransAction = TransactionSupport.isExistingTransaction();
	  Set<IEffect> result = null;
	  try {
	    IEffectDAO effectDAO = new EffectDAO();  
	    
      result = new HashSet<IEffect>(effectDAO.selectEffects(project));
      
  	  TransactionSupport.checkTransAction(existingTransAction);
	  }
  	catch (InfrastructureException ie) {
      LOGGER.error("failed to load IEffect objects associated with object of type IProject and id " + project.getProjectId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
    catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
    return result;
  }
  
  /**
   * Loads the effects linked to a cause, with the same transaction and error handling as the other
   * lookups.
   */
  public static Set<IEffect> retrieveAssociatedEffects(ICause cause) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		Set<IEffect> result = null;
		try {
		  IEffectDAO effectDAO = new EffectDAO();  
		  
      result = new HashSet<IEffect>(effectDAO.selectEffects(cause));
      
  	  TransactionSupport.checkTransAction(existingTransAction);
	  }
		catch (InfrastructureException ie) {
      LOGGER.error("failed to load IEffect objects associated with object of type ICause and id " + cause.getCauseId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
		return result;
  }
  
  /**
   * Loads the effects linked to a solution, returned as a fresh set owned by the caller.
   */
  public static Set<IEffect> retrieveAssociatedEffects(ISolution solution) throws ApplicationException {
  	boolean existingTransAction = TransactionSupport.isExistingTransaction();
  	Set<IEffect> result = null;
  	try {
  	  IEffectDAO effectDAO = new EffectDAO();  
  	  
      result = new HashSet<IEffect>(effectDAO.selectEffects(solution));
      
  	  TransactionSupport.checkTransAction(existingTransAction);
  	}
    catch (InfrastructureException ie) {
      LOGGER.error("failed to load IEffect objects associated with object of type ISolution and id " + solution.getSolutionId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
    catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
    return result;	
  }
  
	/**
	 * Loads the effects linked to an action. The action id is read only for the failure log line.
	 */
	public static Set<IEffect> retrieveAssociatedEffects(IAction action) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		Set<IEffect> result = null;
		try {
		  IEffectDAO effectDAO = new EffectDAO();  
		  
      result = new HashSet<IEffect>(effectDAO.selectEffects(action));
      
  		TransactionSupport.checkTransAction(existingTransAction);
		}
    catch (InfrastructureException ie) {
      LOGGER.error("failed to load IEffect objects associated with object of type IAction and id " + action.getActionId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
    catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
    return result;
	}
  
  /**
   * Loads the effects linked to a risk, returned as a fresh set owned by the caller.
   */
  public static Set<IEffect> retrieveAssociatedEffects(IRisk risk) throws ApplicationException {
    	boolean existingTransAction = TransactionSupport.isExistingTransaction();
    	Set<IEffect> result = null;
    	try {
    	  IEffectDAO effectDAO = new EffectDAO();  
    	  
        result = new HashSet<IEffect>(effectDAO.selectEffects(risk));
        
    		TransactionSupport.checkTransAction(existingTransAction);
    	}
      catch (InfrastructureException ie) {
        LOGGER.error("failed to load IEffect objects associated with object of type IRisk and id " + risk.getRiskId() + ": " + ie.getMessage(), ie);
        try {
            TransactionSupport.rollbackTransaction();
          }
        catch (InfrastructureException ie2) {
          LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
        }
        throw new ApplicationException(ie, "exception.application.infrastructure");
      }
      catch (Exception e) {
        LOGGER.error(e.getMessage(), e);
        throw new ApplicationException(e, "exception.application.unknown");
      }
      return result;
  }

  /**
   * Loads the solutions linked to a project. Like the other set lookups, duplicates by equals
   * collapse in the returned set.
   */
  public static Set<ISolution> retrieveAssociatedSolutions(IProject project) throws ApplicationException {
  	boolean existingTransAction = TransactionSupport.isExistingTransaction();
  	Set<ISolution> result = null;
  	try {
  	  ISolutionDAO solutionDAO = new SolutionDAO();  
  	  
      result = new HashSet<ISolution>(solutionDAO.selectSolutions(project));
      
  		TransactionSupport.checkTransAction(existingTransAction);
  	}
    catch (InfrastructureException ie) {
      LOGGER.error("failed to load ISolution objects associated with object of type IProject and id " + project.getProjectId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
    catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
    return result;
  }
  
  /**
   * Loads the solutions linked to a cause, returned as a fresh set owned by the caller.
   */
  public static Set<ISolution> retrieveAssociatedSolutions(ICause cause) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		Set<ISolution> result = null;
		try {
		  ISolutionDAO solutionDAO = new SolutionDAO();  
		  
      result = new HashSet<ISolution>(solutionDAO.selectSolutions(cause));
      
  		TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
      LOGGER.error("failed to load ISolution objects associated with object of type ICause and id " + cause.getCauseId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
		return result;
  }

  /**
   * Loads the solutions linked to an effect, returned as a fresh set owned by the caller.
   */
  public static Set<ISolution> retrieveAssociatedSolutions(IEffect effect) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		Set<ISolution> result = null;
		try {
		  ISolutionDAO solutionDAO = new SolutionDAO();  
		  
      result = new HashSet<ISolution>(solutionDAO.selectSolutions(effect));
      
  		TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
      LOGGER.error("failed to load ISolution objects associated with object of type IEffect and id " + effect.getEffectId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
		return result;
  }
  
  /**
   * Loads the solutions linked to an action, returned as a fresh set owned by the caller.
   */
  public static Set<ISolution> retrieveAssociatedSolutions(IAction action) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		Set<ISolution> result = null;
		try {
		  ISolutionDAO solutionDAO = new SolutionDAO();  
		  
      result = new HashSet<ISolution>(solutionDAO.selectSolutions(action));
      
  		TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
      LOGGER.error("failed to load ISolution objects associated with object of type IAction and id " + action.getActionId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
		return result;
  }
  
  /**
   * Loads the solutions linked to a risk, returned as a fresh set owned by the caller.
   */
  public static Set<ISolution> retrieveAssociatedSolutions(IRisk risk) throws ApplicationException {
  	boolean existingTransAction = TransactionSupport.isExistingTransaction();
  	Set<ISolution> result = null;
  	try {
  	  ISolutionDAO solutionDAO = new SolutionDAO();  
  	  
      result = new HashSet<ISolution>(solutionDAO.selectSolutions(risk));
      
  		TransactionSupport.checkTransAction(existingTransAction);
  	}
    catch (InfrastructureException ie) {
      LOGGER.error("failed to load ISolution objects associated with object of type IRisk and id " + risk.getRiskId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
    catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
    return result;
  }
  
  /**
   * Loads the causes linked to a project, returned as a fresh set owned by the caller.
   */
  public static Set<ICause> retrieveAssociatedCauses(IProject project) throws ApplicationException {

  		boolean existingTransAction = TransactionSupport.isExistingTransaction();
  		Set<ICause> result = null;
  		try {
  		  ICauseDAO causeDAO = new CauseDAO();  
  		  
        result = new HashSet<ICause>(causeDAO.selectCauses(project));
        
    		TransactionSupport.checkTransAction(existingTransAction);
  		}
  		catch (InfrastructureException ie) {
        LOGGER.error("failed to load ICause objects associated with object of type IProject and id " + project.getProjectId() + ": " + ie.getMessage(), ie);
        try {
            TransactionSupport.rollbackTransaction();
          }
        catch (InfrastructureException ie2) {
          LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
        }
        throw new ApplicationException(ie, "exception.application.infrastructure");
      }
  		catch (Exception e) {
  			LOGGER.error(e.getMessage(), e);
  			throw new ApplicationException(e, "exception.application.unknown");
  		}
  		return result;
    }
  
  /**
   * Loads the causes linked to a solution, returned as a fresh set owned by the caller.
   */
  public static Set<ICause> retrieveAssociatedCauses(ISolution solution) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		Set<ICause> result = null;
		try {
		  ICauseDAO causeDAO = new CauseDAO();  
		  
      result = new HashSet<ICause>(causeDAO.selectCauses(solution));
      
  		TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
      LOGGER.error("failed to load ICause objects associated with object of type ISolution and id " + solution.getSolutionId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
		return result;
  }

  /**
   * Loads the causes linked to an effect, returned as a fresh set owned by the caller.
   */
  public static Set<ICause> retrieveAssociatedCauses(IEffect effect) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		Set<ICause> result = null;
		try {
		  ICauseDAO causeDAO = new CauseDAO();  
		  
      result = new HashSet<ICause>(causeDAO.selectCauses(effect));
      
  		TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
      LOGGER.error("failed to load ICause objects associated with object of type IEffect and id " + effect.getEffectId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
		return result;
  }
  
  /**
   * Loads the causes linked to an action, returned as a fresh set owned by the caller.
   */
  public static Set<ICause> retrieveAssociatedCauses(IAction action) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		Set<ICause> result = null;
		try {
		  ICauseDAO causeDAO = new CauseDAO();  
		  
      result = new HashSet<ICause>(causeDAO.selectCauses(action));
      
  		TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
      LOGGER.error("failed to load ICause objects associated with object of type IAction and id " + action.getActionId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
		return result;
  }
  
  /**
   * Loads the causes linked to a risk, returned as a fresh set owned by the caller.
   */
  public static Set<ICause> retrieveAssociatedCauses(IRisk risk) throws ApplicationException {

  		boolean existingTransAction = TransactionSupport.isExistingTransaction();
  		Set<ICause> result = null;
  		try {
  		  ICauseDAO causeDAO = new CauseDAO();  
  		  
        result = new HashSet<ICause>(causeDAO.selectCauses(risk));
        
    		TransactionSupport.checkTransAction(existingTransAction);
  		}
  		catch (InfrastructureException ie) {
        LOGGER.error("failed to load ICause objects associated with object of type IRisk and id " + risk.getRiskId() + ": " + ie.getMessage(), ie);
        try {
            TransactionSupport.rollbackTransaction();
          }
        catch (InfrastructureException ie2) {
          LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
        }
        throw new ApplicationException(ie, "exception.application.infrastructure");
      }
  		catch (Exception e) {
  			LOGGER.error(e.getMessage(), e);
  			throw new ApplicationException(e, "exception.application.unknown");
  		}
  		return result;
  }
  
  /**
   * Loads the one project associated with an effect. Failures are handled the same way as in the
   * set lookups, but the result is a single object rather than a set.
   */
  public static IProject retrieveAssociatedProject(IEffect effect) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		IProject result = null;
		try {
		  IProjectDAO projectDAO = new ProjectDAO();  
		  
      // Unlike the set lookups, the project is passed back exactly as the DAO returned it, without
      // copying. This method adds no guarantee that it is non-null.
      result = projectDAO.selectProject(effect);
      
  		TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
      LOGGER.error("failed to load IProject objects associated with object of type IEffect and id " + effect.getEffectId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
		return result;
  }
  
  /**
   * Loads the project associated with a cause. The result is passed through from the DAO without
   * copying.
   */
  public static IProject retrieveAssociatedProject(ICause cause) throws ApplicationException {
    	boolean existingTransAction = TransactionSupport.isExistingTransaction();
    	IProject result = null;
    	try {
    	  IProjectDAO projectDAO = new ProjectDAO();  
    	  
        result = projectDAO.selectProject(cause);
        
      	TransactionSupport.checkTransAction(existingTransAction);
    	}
    	catch (InfrastructureException ie) {
        LOGGER.error("failed to load IProject objects associated with object of type ICause and id " + cause.getCauseId() + ": " + ie.getMessage(), ie);
        try {
            TransactionSupport.rollbackTransaction();
          }
        catch (InfrastructureException ie2) {
          LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
        }
        throw new ApplicationException(ie, "exception.application.infrastructure");
      }
    	catch (Exception e) {
    		LOGGER.error(e.getMessage(), e);
    		throw new ApplicationException(e, "exception.application.unknown");
    	}
    	return result;
  }
  
  /**
   * Loads the project associated with a solution. The result is passed through from the DAO
   * without copying.
   */
  public static IProject retrieveAssociatedProject(ISolution solution) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		IProject result = null;
  	try {
      IProjectDAO projectDAO = new ProjectDAO();  
  	  
  		result = projectDAO.selectProject(solution);
      
    	TransactionSupport.checkTransAction(existingTransAction);
  	}
  	catch (InfrastructureException ie) {
      LOGGER.error("failed to load IProject objects associated with object of type ISolution and id " + solution.getSolutionId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
  	catch (Exception e) {
  		LOGGER.error(e.getMessage(), e);
  		throw new ApplicationException(e, "exception.application.unknown");
  	}
  	return result;
  }
  
  /**
   * Loads the project associated with an action. The result is passed through from the DAO without
   * copying.
   */
  public static IProject retrieveAssociatedProject(IAction action) throws ApplicationException {

  		boolean existingTransAction = TransactionSupport.isExistingTransaction();
  		IProject result = null;
    	try {
        IProjectDAO projectDAO = new ProjectDAO();  
    	  
    		result = projectDAO.selectProject(action);
        
      	TransactionSupport.checkTransAction(existingTransAction);
    	}
    	catch (InfrastructureException ie) {
        LOGGER.error("failed to load IProject objects associated with object of type IAction and id " + action.getActionId() + ": " + ie.getMessage(), ie);
        try {
            TransactionSupport.rollbackTransaction();
          }
        catch (InfrastructureException ie2) {
          LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
        }
        throw new ApplicationException(ie, "exception.application.infrastructure");
      }
    	catch (Exception e) {
    		LOGGER.error(e.getMessage(), e);
    		throw new ApplicationException(e, "exception.application.unknown");
    	}
    	return result;
  }

 }
