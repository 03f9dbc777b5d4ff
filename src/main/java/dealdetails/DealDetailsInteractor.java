/*
 * Keeps seven collaborators in final fields that are set once in the constructor. The class has no
 * methods of its own, so callers read the fields directly and combine the deal row, rules,
 * pipelines and checks themselves. Every field is public, so any caller can use any collaborator.
 */
package dealdetails;

import app.deals.data.DealDataHolder;
import app.deals.data.MandatoryFieldValidator;
import app.deals.data.ValidationRulesLoader;
import app.reactive.DataSourceProvider;

import com.selratia.base.permissions.PermissionsCache;
import com.selratia.base.util.PipelineProvider;

import validation.ValidationMessages;

/**
 * What the deal details' info tab builds its state from: the deal row, the pipelines, the stages'
 * validation rules, the names of missing fields and the schedulers.
 */
public final class DealDetailsInteractor {

    public final PermissionsCache permissionsCache;
    public final DealDataHolder dealDataHolder;
    public final ValidationRulesLoader rulesLoader;
    public final PipelineProvider pipelineConfiguration;
    public final ValidationMessages fieldNamesProvider;
    public final MandatoryFieldValidator requiredFieldsChecker;
    public final DataSourceProvider schedulers;

    /**
     * No argument is null-checked; each one is stored exactly as passed, so a null argument only
     * shows up when a caller later uses that field.
     */
    public DealDetailsInteractor(PermissionsCache permissionsCache, DealDataHolder dealDataHolder, ValidationRulesLoader rulesLoader,
                                 PipelineProvider pipelineConfiguration, ValidationMessages fieldNamesProvider,
                                 MandatoryFieldValidator requiredFieldsChecker, DataSourceProvider schedulers) {
        this.permissionsCache = permissionsCache;
        this.dealDataHolder = dealDataHolder;
        this.rulesLoader = rulesLoader;
        this.pipelineConfiguration = pipelineConfiguration;
        this.fieldNamesProvider = fieldNamesProvider;
        this.requiredFieldsChecker = requiredFieldsChecker;
        this.schedulers = schedulers;
    }
}
